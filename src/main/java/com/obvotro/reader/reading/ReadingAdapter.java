/*
 * Supplies a ReaderView with chapter data: a chapter's id serves as its cache key and its name as
 * its title, and downLoad fetches the chapter body from the book service using the current user's
 * token.
 */
package com.obvotro.reader.reading;

import android.os.Looper;
import android.util.Log;

import com.glong.reader.widget.ReaderView;
import com.obvotro.reader.api.entry.BookContentBean;
import com.obvotro.reader.api.entry.ChapterItemBean;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.utils.UserUtil;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class ReadingAdapter extends ReaderView.Adapter<ChapterItemBean, BookContentBean> {

    private ReaderView mReaderView;
    private static final String TAG = "ReadingAdapter";

    public ReadingAdapter(ReaderView readerView){
        mReaderView = readerView;
    }

    @Override
    public String obtainCacheKey(ChapterItemBean item){
        return item.getChapterId();
    }

    @Override
    public String obtainChapterName(ChapterItemBean item){
        return item.getChapterName();
    }

    @Override
    public String obtainChapterContent(BookContentBean content) {
        return "";
    }

    /**
     * Compares the main looper with the calling thread's looper; a thread without a looper gets
     * null from myLooper and so counts as not main.
     */
    public boolean isMainThread(){
        if (Looper.getMainLooper() == Looper.myLooper()){
            return true;
        }
        return false;
    }

    @Override
    public BookContentBean downLoad(ChapterItemBean item){
        // The request below is synchronous, and Android refuses network access on the main thread,
        // so this log shows which thread the reader called from.
        Log.d(TAG, "downLoad:  isMainThread" + isMainThread());

        String token = UserUtil.getToken();
        Call<Result<BookContentBean>> call = Injection.provideBookService().getBookContentV2Call(token,item.getBookId(),item.getChapterId());
        try {
            // execute runs the request on the current thread and blocks until the reply or an
            // IOException.
            Response<Result<BookContentBean>> response = call.execute();
            Log.d(TAG, "downLoad: " + response.isSuccessful());
            if (response.isSuccessful()){
                if (response.body() != null){
                    BookContentBean resultItem = response.body().getData();
                    return resultItem;
                }
            } else {
                Log.d(TAG, "downLoad: " + response.isSuccessful());
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null comes back for a non-success status, an empty body or an IOException; the data
        // inside a present body may itself be null.
        return null;
    }
}
