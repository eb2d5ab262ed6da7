/*
 * Callback delivering one chapter's content data on success, or the Throwable on failure.
 */
package com.obvotro.reader.bookdetail.listener;

import com.obvotro.reader.api.entry.BookContentData;

public interface OnRequestChapterContentListener {
    void onSuccess(BookContentData bookContentData);
    void onError(Throwable e);
}
