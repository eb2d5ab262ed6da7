/*
 * Callback reporting a chapter id and list position on success, or a bare failure.
 */
package com.obvotro.reader.bookdetail.listener;

public interface OnGetChapterHistoryListener {
    void onSuccess(int id, int position);
    void onError();
}
