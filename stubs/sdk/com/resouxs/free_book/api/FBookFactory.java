// Stand-in for com.resouxs.free_book (api.FBookFactory): makes the client of an outside chapter
// source.
package com.resouxs.free_book.api;

public class FBookFactory {

    public IFBook createBook(FBookType type) {
        return new ZhuishuBook();
    }
}
