/*
 * View callback that receives all category data, each SortDataBean wrapping a list of SortSubBean
 * entries.
 */
package com.obvotro.reader.bookstore.category.view;

import com.obvotro.reader.api.entry.SortDataBean;
import com.obvotro.reader.api.entry.SortSubBean;
import com.obvotro.reader.base.v.IView;

import java.util.List;

public interface IAllCategoryView extends IView {
    void refresh(List<SortDataBean<List<SortSubBean>>> data);
}
