/*
 * Contract for the reader screen: set up pages from a PageFactory, take a chapter list, react to
 * chapter changes, redraw, and show or hide loading.
 */
package com.obvotro.reader.reader.v;

import com.obvotro.reader.api.entry.ChapterItemBean;
import com.obvotro.reader.base.v.IView;
import com.obvotro.reader.reader.manager.PageFactory;

import java.util.List;

public interface IReaderView extends IView {
    void initPageView(PageFactory pageFactory);

    void refresh(List<ChapterItemBean> chapterList);

    void onChapterChanged(int chapter);

    void refreshPageView();

    void showLoading(String msg);

    void dismissLoading();
}
