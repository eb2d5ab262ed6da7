/*
 * Declares the Retrofit search endpoints: paged keyword search, hot-word listing and clearing, the
 * rolling hot-word feed and a click counter. Each is returned as an RxJava Observable.
 */
package com.obvotro.reader.api.service;

import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.api.entry.NoBodyEntity;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.SearchBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * search sends the keyword under the form field text and sends the token as a form field.
 * hotKeySave posts to hotKeySave without the search/ prefix and maps its reply to NoBodyEntity
 * instead of Result.
 */
public interface SearchService {

    /**
     * 分页搜索
     *
     * @param str      搜索关键字
     * @param page     页标
     * @param pageSize 分页大小
     */
    @FormUrlEncoded
    @POST("search/query")
    Observable<Result<CommonData<List<SearchBean>>>> search(@Field("text") String str, @Field("token") String token, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 热门搜索（屏蔽）
     */
    @FormUrlEncoded
    @POST("search/queryHot")
    Observable<Result<List<String>>> queryHot(@Field("clientVersion") String clientVersion);

    /**
     * 清除所有热词搜索（暂时没有启用）
     */
    @FormUrlEncoded
    @POST("search/removeQueryHot")
    Observable<Result> removeQueryHot(@Field("clientVersion") String clientVersion);

    /**
     * 跑马灯搜索热词
     */
    @GET("search/seachPush")
    Observable<Result<CommonData<List<String>>>> searchPush();

    /**
     * 点击卷王排行榜跑马灯增加次数
     */
    @FormUrlEncoded
    @POST("hotKeySave")
    Observable<NoBodyEntity> hotKeySave(@Field("bookId") String bookId, @Field("bookName") String bookName, @Field("clientVersion") String clientVersion);
}
