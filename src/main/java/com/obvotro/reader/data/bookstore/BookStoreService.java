/*
 * Declares the Retrofit endpoints for the store home page: all recommendation plates, one plate
 * type in pages, and the banner images. Each takes gender as a query parameter. The two plate
 * calls are POSTs with query strings, and the banner call is a GET.
 */
package com.obvotro.reader.data.bookstore;

import com.obvotro.reader.api.entry.CarousePicBean;
import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.ResultList;
import com.obvotro.reader.data.bookstore.model.BasicList;
import com.obvotro.reader.data.bookstore.model.MorePlateInfo;
import com.obvotro.reader.data.bookstore.model.PlateNovels;
import com.obvotro.reader.data.bookstore.response.PlateInfoResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BookStoreService {

    /**
     * 获取推荐列表
     */
    @POST("homePage/allPlateInfo")
    Observable<ResultList<BasicList<PlateNovels>>> getList(@Query("gender") String gender);

    /**
     * 获取更多推荐列表 基础信息，
     *
     * @param gender
     * @param plateType
     */
    @POST("homePage/typePlateInfo")
    Observable<Result<PlateInfoResponse<MorePlateInfo>>> getMoreInfo(@Query("gender") String gender, @Query("plateType") String plateType, @Query("page") int page, @Query("pageNum") int pageNum);

    /**
     * 获取轮播图片，在推荐页面
     *
     * @param gender
     */
    @GET("book/indexPic")
    Observable<Result<CommonData<List<CarousePicBean>>>> getBanner(@Query("gender") String gender);
}
