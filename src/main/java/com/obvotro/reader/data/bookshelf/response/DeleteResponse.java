package com.obvotro.reader.data.bookshelf.response;

/**
 * class describe 删除书架书籍结果: code 0 = deleted
 */
public class DeleteResponse {

    private int code;

    public int getCode() {
        return code;
    }
}
