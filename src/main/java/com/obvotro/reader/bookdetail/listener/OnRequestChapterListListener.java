/*
 * Callback delivering the chapter list as an ArrayList on success, or the Throwable on failure.
 */
package com.obvotro.reader.bookdetail.listener;

import com.obvotro.reader.api.entry.ChapterItemBean;

import java.util.ArrayList;

public interface OnRequestChapterListListener {
    void onSuccess(ArrayList<ChapterItemBean> chapterList);

    void onError(Throwable e);
}
