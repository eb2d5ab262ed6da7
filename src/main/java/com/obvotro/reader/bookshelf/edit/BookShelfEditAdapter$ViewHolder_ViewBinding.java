/*
 * Fills the seven view fields of a BookShelfEditAdapter row holder from the row's inflated view
 * and clears them again in unbind. No click listeners are bound here; the adapter sets row taps
 * itself when binding.
 */
package com.obvotro.reader.bookshelf.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class BookShelfEditAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; null marks the bindings as cleared.
     */
    private BookShelfEditAdapter.ViewHolder target;

    @UiThread
    public BookShelfEditAdapter$ViewHolder_ViewBinding(BookShelfEditAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup needs the id under the row view with the stated type, or binding fails with
        // the quoted field name.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.ivShade = Utils.findRequiredViewAsType(source, R.id.iv_shade, "field 'ivShade'", ImageView.class);
        target.ivChooseStatus = Utils.findRequiredViewAsType(source, R.id.iv_choose_status, "field 'ivChooseStatus'", ImageView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.tvReadingStatus = Utils.findRequiredViewAsType(source, R.id.tv_reading_status, "field 'tvReadingStatus'", TextView.class);
        target.bookShelfItemGroup = Utils.findRequiredViewAsType(source, R.id.book_shelf_item_group, "field 'bookShelfItemGroup'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookShelfEditAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the holder's references to the row's views.
        target.ivCover = null;
        target.ivShade = null;
        target.ivChooseStatus = null;
        target.cardView = null;
        target.tvBookName = null;
        target.tvReadingStatus = null;
        target.bookShelfItemGroup = null;
    }
}
