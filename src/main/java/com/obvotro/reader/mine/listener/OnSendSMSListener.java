package com.obvotro.reader.mine.listener;

import com.obvotro.reader.api.entry.Result;

/**
 * Told how a request for an SMS code ended.
 */
public interface OnSendSMSListener {

    void onSuccess(Result result);

    void onError(Throwable e);
}
