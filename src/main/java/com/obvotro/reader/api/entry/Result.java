package com.obvotro.reader.api.entry;

/**
 * The common reply of the server: {code, msg, data}. Code 0 is success.
 */
public class Result<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
