package com.obvotro.reader.api.service;

import com.obvotro.reader.api.entry.BookContentBean;
import com.obvotro.reader.api.entry.BookContentData;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.api.entry.ChapterDataBean;
import com.obvotro.reader.api.entry.ChapterItemBean;
import com.obvotro.reader.api.entry.CommentBean;
import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.TypeBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 书籍相关接口
 *
 */

public interface BookService {

    /**
     * 图书详情
     *
     * @param bookId
     * @param device
     * @param novelChannel
     */
    @POST("book/view")
    Observable<Result<CommonData<BookDetailBean>>> getBookDetail(@Query("bookId") String bookId, @Query("device") String device, @Query("novelChannel") String novelChannel);

    /**
     * 举报
     *
     * @param type 1.评论 2.书
     */
    @FormUrlEncoded
    @POST("book/report")
    Observable<Result> report(@Field("token") String token, @Field("type") int type, @Field("beId") String beId, @Field("beType") String beType);


    /**
     * 点赞评论
     *
     * @param status 1.点赞 2.取消点赞
     */
    @FormUrlEncoded
    @POST("book/likeComment")
    Observable<Result<String>> likeComment(@Field("token") String token, @Field("status") int status, @Field("commentId") int commentId);

    /**
     * 评论列表
     *
     * @param token
     * @param page
     * @param size
     * @param novelId
     * @param order   updateTime, likeCount
     */
    @GET("book/reviewComment")
    Observable<Result<List<CommentBean>>> reviewComment(@Query("token") String token, @Query("page") int page, @Query("size") int size, @Query("novelId") String novelId, @Query("order") String order);

    /**
     * 添加评论
     *
     * @param token
     * @param content
     * @param novelId
     * @param bookReviewCommentId
     */
    @FormUrlEncoded
    @POST("book/addReviewComment")
    Observable<Result<CommentBean>> addComment(@Field("token") String token, @Field("content") String content, @Field("novelId") String novelId, @Field("bookReviewCommentId") String bookReviewCommentId);

    /**
     * 书籍类型列表
     *
     * @param type 1.最新 2.最热 3.会员 4.完结
     */
    @FormUrlEncoded
    @POST("book/typelist")
    Observable<Result<CommonData<List<TypeBean>>>> typeList(@Field("typeId") String type);

    /**
     * 获取书籍目录数据
     *
     * @param bookId
     * @param channel
     * @param token
     * @param device
     */
    @FormUrlEncoded
    @POST("book/catalogList")
    Observable<CommonData<ChapterDataBean<List<ChapterItemBean>>>> getBookCatalogList(@Field("bookId") String bookId, @Field("channel") String channel, @Field("token") String token, @Field("device") String device);

    /**
     * 下载接口——废弃
     *
     * @param token
     * @param bookId
     * @param chapterId
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("book/content")
    Observable<Result<BookContentData>> getBookContent(@Field("token") String token, @Field("bookId") String bookId, @Field("chapterId") String chapterId);

    /**
     * 获取书籍正文内容
     *
     * @param token
     * @param bookId
     * @param chapterId
     * @param defaultReadPath
     */
    @FormUrlEncoded
    @POST("book/reading")
    Observable<Result<BookContentBean>> getBookContentV2(@Header("token") String token, @Field("bookId") String bookId, @Field("chapterId") String chapterId, @Field("defaultReadPath") int defaultReadPath);

    /**
     * 该接口主要用于阅读器获取bookContent内容
     *
     * @param token
     * @param bookId
     * @param chapterId
     * @return
     */
    @FormUrlEncoded
    @POST("book/reading")
    Call<Result<BookContentBean>> getBookContentV2Call(@Header("token") String token,
                                                       @Field("bookId") String bookId,
                                                       @Field("chapterId") String chapterId);
}
