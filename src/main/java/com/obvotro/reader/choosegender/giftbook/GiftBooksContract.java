/*
 * Pairs the gift-book screen with its presenter: the view receives loaded books through setBooks,
 * and the presenter loads books, stores them on skip, or saves a chosen list.
 */
package com.obvotro.reader.choosegender.giftbook;

import com.obvotro.reader.api.entry.LargessBook;
import com.obvotro.reader.base.BasePresenter;
import com.obvotro.reader.base.BaseView;

import java.util.List;

interface GiftBooksContract {

    interface View extends BaseView {

        void setBooks(List<LargessBook> books);
    }

    interface Presenter extends BasePresenter {


        void loadBooks(String gender, String categories);

        void skipChoose(String gender, String categories);

        void save(List<LargessBook> largessBooks);
    }
}
