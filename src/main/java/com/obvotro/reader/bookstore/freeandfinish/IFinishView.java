/*
 * Callback for one page of books and whether another page follows; a null list may be passed.
 */
package com.obvotro.reader.bookstore.freeandfinish;

import com.obvotro.reader.api.entry.FinishedBookBean;
import com.obvotro.reader.base.v.IView;

import java.util.List;

public interface IFinishView extends IView {
    void updateList(List<FinishedBookBean.BooksBean> list, boolean hasMore);
}
