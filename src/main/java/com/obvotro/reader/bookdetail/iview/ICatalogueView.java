/*
 * Declares a view that supplies its Context and receives chapter lists to display through refresh.
 */
package com.obvotro.reader.bookdetail.iview;

import android.content.Context;

import com.obvotro.reader.api.entry.ChapterItemBean;
import com.obvotro.reader.base.v.IView;

import java.util.List;

public interface ICatalogueView extends IView {
    @Override
    Context getViewContext();
    void refresh(List<ChapterItemBean> list);
}
