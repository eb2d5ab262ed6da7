/*
 * Callback delivering a fetched book detail with its auto-buy flag, or the failure's Throwable.
 */
package com.obvotro.reader.bookdetail.listener;

import com.obvotro.reader.api.entry.BookDetailBean;

public interface OnRequestBookDetailListener {
    void onSuccess(BookDetailBean bookDetailBean, boolean isAutoBuy);
    void onError(Throwable e);
}
