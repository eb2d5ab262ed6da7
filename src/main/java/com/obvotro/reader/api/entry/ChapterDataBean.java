/*
 * Holds one data field whose type T is chosen by the call that parses it.
 */
package com.obvotro.reader.api.entry;

/**
 *class describe 目录数据
 */
public class ChapterDataBean<T> {

    private T data;

    public T getData() {
        return data;
    }
}
