/*
 * Declares the calls the bookshelf presenter makes on its screen: book lists, single deletions,
 * refresh completion, bulletin notices and sign-in status, plus a Context for the presenter.
 */
package com.obvotro.reader.bookshelf;

import android.content.Context;

import com.obvotro.reader.base.BaseView;
import com.obvotro.reader.base.v.IView;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.data.bookshelf.model.ScrollNotice;
import com.obvotro.reader.data.signin.model.SignStatus;

import java.util.List;

public interface IBookShelfView extends BaseView, IView {

    void setData(List<BookCollection> book);

    void finishRefresh();

    /**
     * HomeBookShelfFragment returns its Activity here, which is null while it is detached.
     */
    Context getViewContext();

    void deleteItem(String id);

    void refreshBookList(List<BookCollection> list);

    void setScrollBoardInfo(List<ScrollNotice> list);

    void showSignStatus(SignStatus signInfo);
}
