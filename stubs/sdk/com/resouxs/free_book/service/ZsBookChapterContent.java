// Stand-in for com.resouxs.free_book (service.ZsBookChapterContent): one chapter's text at the
// outside source (plain text, lines separated by "\n").
package com.resouxs.free_book.service;

public class ZsBookChapterContent {
    private Chapter chapter;

    public Chapter getChapter() {
        return chapter;
    }

    public static class Chapter {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
