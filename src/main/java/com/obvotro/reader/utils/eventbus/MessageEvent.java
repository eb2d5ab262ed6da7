package com.obvotro.reader.utils.eventbus;

/**
 * Posted when the login state changes.
 */
public class MessageEvent {

    public boolean isLogin;

    public MessageEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
