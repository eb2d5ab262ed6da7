/*
 * Callback pair reporting how a sign-in ended: the parsed result or the error.
 */
package com.obvotro.reader.mine.listener;

import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.LoginResult;

/**
 * Told how a sign-in ended.
 */
public interface LoginListener {

    void onSuccess(LoginResult<LoginData> result);

    void onError(Throwable e);
}
