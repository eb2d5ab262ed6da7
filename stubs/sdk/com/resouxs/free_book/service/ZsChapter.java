// Stand-in for com.resouxs.free_book (service.ZsChapter): one chapter of the outside source, its
// title and the link its text is fetched by.
package com.resouxs.free_book.service;

public class ZsChapter {
    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
