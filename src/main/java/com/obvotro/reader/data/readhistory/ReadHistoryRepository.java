/*
 * Singleton front for the reading-record endpoints: each method passes its arguments unchanged to
 * ReadRecordService, which is fetched once from Injection.provideReadRecordService() when the
 * instance is built.
 */
package com.obvotro.reader.data.readhistory;

import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.bookshelf.model.ReadRecord;

import io.reactivex.Observable;

import retrofit2.Call;

public class ReadHistoryRepository {
    private static ReadHistoryRepository sInstance;
    private final ReadRecordService mReadRecordService = Injection.provideReadRecordService();


    /**
     * Created on the first call and reused by every later one.
     */
    public static ReadHistoryRepository getInstance() {
        if (sInstance == null) {
            sInstance = new ReadHistoryRepository();
        }
        return sInstance;
    }

    public Observable<Result> clearReadRecord(String token) {
        return mReadRecordService.clearReadRecord(token);
    }

    public Observable<Result> syncReadingRecord(String token,String bookId, String chapterId) {
        return mReadRecordService.saveReadingRecord(token,bookId,chapterId);
    }

    /**
     * Same request as syncReadingRecord, but returns a Retrofit Call that the caller must execute
     * or enqueue itself.
     */
    public Call<Result> uploadReadingRecord(String token,String bookId, String chapterId){
        return mReadRecordService.uploadReadingRecord(token, bookId, chapterId);
    }


    /**
     * page and pageSize are sent exactly as given.
     */
    public Observable<Result<ReadRecord>> loadRemoteRecord(String token, int page, int pageSize) {
        return mReadRecordService.getReadRecord(token, page, pageSize);
    }
}
