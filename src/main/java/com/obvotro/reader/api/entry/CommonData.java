package com.obvotro.reader.api.entry;

/**
 * One more wrapping level some replies put around their data: {data}.
 */
public class CommonData<T> {

    private T data;

    public T getData() {
        return data;
    }
}
