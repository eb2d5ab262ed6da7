package com.obvotro.reader.api.entry;

import java.util.List;

/**
 * A reply whose data is a list: {code, msg, data:[...]}. Code 0 is success.
 */
public class ResultList<T> {

    private int code;
    private String msg;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
