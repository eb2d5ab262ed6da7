/*
 * Declares the view callbacks for a detail screen: supply a Context, fill the list with mixed-type
 * items, refresh one item or its like, and update the shelf button.
 */
package com.obvotro.reader.bookdetail.iview;

import android.content.Context;

import com.obvotro.reader.base.BaseView;
import com.obvotro.reader.base.v.IView;

import java.util.List;

public interface IBookDetailView extends BaseView, IView {
    @Override
    Context getViewContext();

    void refreshAddToShelfBtn(boolean isAutoBuy);

    void initViewData(List<Object> data);

    void refreshRecyclerItem(List<Object> data, int position);

    void refreshLike(int position);
}
