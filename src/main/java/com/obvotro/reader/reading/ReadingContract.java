/*
 * Declares the reading screen's contract: the view receives the loaded chapter list, and the
 * presenter answers whether a book is already on the shelf.
 */
package com.obvotro.reader.reading;

import com.obvotro.reader.api.entry.ChapterItemBean;
import com.obvotro.reader.base.BasePresenter;
import com.obvotro.reader.base.BaseView;

import java.util.List;

public interface ReadingContract {

    interface View extends BaseView {
        void setChapterList(List<ChapterItemBean> list);
    }

    interface Presenter extends BasePresenter {

        boolean isAlreadyAddShelf(String bookId);
    }

}
