/*
 * Declares the Retrofit endpoints for the cloud bookshelf: listing, adding, checking membership,
 * uploading, deleting and a scrolling notice. Several requests come in pairs, an Observable form
 * for RxJava chains and a Call form for direct execution, and a pair sometimes differs in how it
 * encodes parameters. Form-encoded methods send their fields in the request body, and the others
 * put every value in the query string.
 */
package com.obvotro.reader.data.bookshelf;

import com.obvotro.reader.api.entry.AddShelfResultBean;
import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.ResultList;
import com.obvotro.reader.data.bookshelf.model.BookShelfBook;
import com.obvotro.reader.data.bookshelf.model.ScrollNotice;
import com.obvotro.reader.data.bookshelf.response.DeleteResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BookshelfService {

    /**
     * 书籍查询请求
     */
    @POST("bookrackTest/AppbookrackList")
    Observable<Result<CommonData<List<BookShelfBook>>>> getShelfBooks(@Query("clientVersion") String clientVersion, @Query("token") String token, @Query("page") int page, @Query("device") String device);

    @POST("bookrackTest/AppbookrackList")
    Observable<Result<CommonData<List<BookShelfBook>>>> getShelfBooks(@Query("token") String token, @Query("page") int page);

    @FormUrlEncoded
    @POST("bookrackTest/MobileAddTobookRack")
    Call<Result<CommonData<AddShelfResultBean>>> add(@Field("bookIdStr") String bookIdStr, @Field("token") String userToken, @Field("device") String device);

    @FormUrlEncoded
    @POST("bookrackTest/MobileAddTobookRack")
    Observable<Result<CommonData<AddShelfResultBean>>> addToBookShelf(@Field("bookIdStr") String bookIdStr, @Field("token") String userToken, @Field("device") String device);

    @FormUrlEncoded
    @POST("bookrackTest/checkAddToBookrack")
    Observable<Result> checkIsCollected(@Field("bookId") String bookIdStr, @Field("token") String userToken);

    @POST("bookrackTest/AppbookrackList")
    Call<Result<CommonData<List<BookShelfBook>>>> get(@Query("token") String token,
                                                      @Query("page") int page);

    /**
     * 上传书籍到云端
     */
    @FormUrlEncoded
    @POST("bookrackTest/APPAddTobookRack")
    Observable<Result> uploadBooks(@Field("token") String token, @Field("bookIdStr") String ids, @Field("device") String device);

    /**
     * 删除云端书籍
     *
     * @param token
     * @param bookIds
     */
    @POST("bookrackTest/deleteBookrack")
    @FormUrlEncoded
    Observable<DeleteResponse> deleteBook(@Field("token") String token, @Field("bookIdStr") String bookIds);
    
    @POST("bookrackTest/deleteBookrack")
    Call<DeleteResponse> delete(@Query("token") String token, @Query("bookIdStr") String bookIds);
    /**
     * 获取书架上方消息滚动
     */
    @POST("bookrackTest/scrollNotice")
    @FormUrlEncoded
    Observable<ResultList<ScrollNotice>> getScrollBulletinBoard(@Field("token") String token);
}
