/*
 * View contract whose single callback hands the screen a full list of SortDataBean groups of
 * SortSubBean entries.
 */
package com.obvotro.reader.mine.IView;

import com.obvotro.reader.api.entry.SortDataBean;
import com.obvotro.reader.api.entry.SortSubBean;
import com.obvotro.reader.base.v.IView;

import java.util.List;

public interface IFavoriteView extends IView {
    void refresh(List<SortDataBean<List<SortSubBean>>> list);
}
