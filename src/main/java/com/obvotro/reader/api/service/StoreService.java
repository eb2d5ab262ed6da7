package com.obvotro.reader.api.service;

import com.obvotro.reader.api.entry.BookCategoryData;
import com.obvotro.reader.api.entry.BookStoreMainBean;
import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.api.entry.FinishedBookBean;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.SortDataBean;
import com.obvotro.reader.api.entry.SortSubBean;
import com.obvotro.reader.api.entry.TypeResultBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 书城相关接口
 *
 */

public interface StoreService {

    /**
     * 获取完结好书
     */
    @GET("book/finishedBooks")
    Observable<Result<FinishedBookBean>> finishedBooks(@Query("page") int page, @Query("pagesize") int pagesize, @Query("token") String token);

    /**
     * 获取限免书籍
     */
    @GET("book/freeBooks")
    Observable<Result<FinishedBookBean>> freeBooks(@Query("page") int page, @Query("pagesize") int pagesize, @Query("token") String token);

    /**
     * 书城首页接口
     */
    @GET("book/typelistForIndex")
    Observable<Result<CommonData<BookStoreMainBean>>> typelistForIndex();

    /**
     * 书籍分类列表
     *
     * @param subcateid 子分类Id
     * @param cateid    父分类Id
     * @param type      1：依次按照未免费、免费等排序，2：依次按照更新、收藏、阅读数等排序，3：依次按照更新、创建、完本排序
     */
    @GET("book/searchbycategory")
    Observable<Result<BookCategoryData>> searchbycategory(@Query("subcateid") int subcateid, @Query("cateid") int cateid, @Query("type") int type, @Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * 分类类别列表
     *
     * @param typeId 1.权重 2.点赞从高到低 3.会员 女生： 5.权重排序 6.点赞从高到低 7.会员 新书：10.权重排序 11.图书ID越大排列越靠前(收录时间)
     *               完结：12.完结权重越大排列越靠前13.完结图书收录时间越大排列越靠前
     * @param page    页标
     * @param token
     */
    @GET("book/typelist")
    Observable<Result<CommonData<List<TypeResultBean>>>> typelist(@Query("typeId") String typeId, @Query("page") int page, @Query("token") String token);


    /**
     * 获取所有分类接口
     */
    @GET("book/appCategory")
    Observable<Result<List<SortDataBean<List<SortSubBean>>>>> appCategory();
}
