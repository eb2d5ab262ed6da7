// Stand-in for com.resouxs.free_book (api.FBookType): the outside chapter sources there are.
package com.resouxs.free_book.api;

public enum FBookType {
    ZHUISHU
}
