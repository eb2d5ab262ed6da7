/*
 * Screen callbacks the presenter uses to deliver the loaded shelf list and report batch-deletion
 * results.
 */
package com.obvotro.reader.bookshelf.edit;

import com.obvotro.reader.base.BaseView;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;

import java.util.List;

public interface IBookShelfEditView extends BaseView {
    void setBookList(List<BookCollection> collectionList);

    void showSuccess();

    void showFailed();
}
