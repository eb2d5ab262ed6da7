package com.obvotro.reader.api.entry;

/**
 * The reply of a sign-in: {code, msg, token, data}. Code 0 is success.
 */
public class LoginResult<T> {

    private int code;
    private String msg;
    private String token;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public T getData() {
        return data;
    }
}
