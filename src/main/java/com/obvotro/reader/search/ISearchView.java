/*
 * View contract the search presenter drives: one call switches to the hot-keyword and history
 * panel, others fill that panel or replace and append paged search results.
 */
package com.obvotro.reader.search;

import com.obvotro.reader.api.entry.SearchBean;
import com.obvotro.reader.base.v.IView;
import com.obvotro.reader.bookshelf.readhistory.datasupport.SearchHistory;

import java.util.List;

public interface ISearchView extends IView {

    void showHotAndHistory();

    void showSearchResult(List<SearchBean> data, String keyWord);

    void showHot(List<String> hotList);

    void showHistory(List<SearchHistory> historyList);

    void addSearchResult(List<SearchBean> data, String keyWord);
}
