package com.obvotro.reader.bookshelf.readhistory.datasupport;

import org.litepal.crud.LitePalSupport;

/**
 *class describe 搜索历史: one searched word and when it was last searched.
 */
public class SearchHistory extends LitePalSupport {

    private int id;
    private String history;
    private long updateTime;

    public SearchHistory() {
    }

    public SearchHistory(String history, long updateTime) {
        this.history = history;
        this.updateTime = updateTime;
    }

    public int getId() {
        return id;
    }

    public String getHistory() {
        return history;
    }
}
