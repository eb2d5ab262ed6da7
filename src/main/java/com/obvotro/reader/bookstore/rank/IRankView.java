/*
 * Callbacks a rank list screen gets from its presenter: refresh replaces the shown books, and
 * update appends a further page.
 */
package com.obvotro.reader.bookstore.rank;

import com.obvotro.reader.api.entry.TypeResultBean;
import com.obvotro.reader.base.v.IView;

import java.util.List;

public interface IRankView extends IView{
    void refresh(List<TypeResultBean> results, boolean hasMore);

    void update(List<TypeResultBean> results, boolean hasMore);
}
