// Stand-in for com.resouxs.free_book (service.ZsBookChapter): a book's chapter list at the outside
// source.
package com.resouxs.free_book.service;

import java.util.List;

public class ZsBookChapter {
    private List<ZsChapter> chapters;

    public List<ZsChapter> getChapters() {
        return chapters;
    }
}
