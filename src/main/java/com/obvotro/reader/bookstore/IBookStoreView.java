/*
 * Bookstore screen callbacks: take the merged page list and stop the refresh.
 */
package com.obvotro.reader.bookstore;

import com.obvotro.reader.base.BaseView;

import java.util.List;

public interface IBookStoreView extends BaseView {
    void setData(List<Object> data);

    void finishRefresh();
}
