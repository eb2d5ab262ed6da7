/*
 * Retrofit declaration of the reading-record endpoints: every call is a POST, the token travels in
 * a "token" header, and the other arguments become query parameters.
 */
package com.obvotro.reader.data.readhistory;

import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.data.bookshelf.model.ReadRecord;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * saveReadingRecord and uploadReadingRecord hit the same path with the same parameters and differ
 * only in return type: Observable versus a plain Call.
 */
public interface ReadRecordService {
    /**
     * 清除阅读记录
     */
    @POST("user/readrecord/clean")
    Observable<Result> clearReadRecord(@Header("token") String token);

    /**
     * 请求服务器的阅读记录
     */
    @POST("user/readrecord/query")
    Observable<Result<ReadRecord>>  getReadRecord(@Header("token") String token, @Query("page") int page, @Query("pageSize")int pageSize);

    /**
     * 保存进度到服务器
     */
    @POST("book/reading/record")
    Observable<Result> saveReadingRecord(@Header("token") String token, @Query("bookId") String bookId, @Query("chapterId") String chapterId);

    /**
     * 保存进度到服务器，返回同步调用的Call
     */
    @POST("book/reading/record")
    Call<Result> uploadReadingRecord(@Header("token") String token, @Query("bookId") String bookId, @Query("chapterId") String chapterId);
}
