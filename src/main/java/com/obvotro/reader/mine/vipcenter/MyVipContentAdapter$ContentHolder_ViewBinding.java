/*
 * Binds the eight views of one book row in MyVipContentAdapter to its holder fields and clears
 * them on unbind. Each id is looked up under the given item view and type-checked. unbind can run
 * only once, and after it every holder field is null.
 */
package com.obvotro.reader.mine.vipcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class MyVipContentAdapter$ContentHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses that null to refuse a second call.
     */
    private MyVipContentAdapter.ContentHolder target;

    @UiThread
    public MyVipContentAdapter$ContentHolder_ViewBinding(MyVipContentAdapter.ContentHolder target, View source) {
        this.target = target;

        // All eight ids must exist in the inflated row layout with the stated types, including
        // cardView and ivAuthorIcon, which the adapter does not otherwise touch. A missing one
        // throws when the holder is created in onCreateViewHolder.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.tvBookIntro = Utils.findRequiredViewAsType(source, R.id.tv_book_intro, "field 'tvBookIntro'", TextView.class);
        target.ivAuthorIcon = Utils.findRequiredViewAsType(source, R.id.iv_author_icon, "field 'ivAuthorIcon'", ImageView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
        target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVipContentAdapter.ContentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor, so the two lists must be kept in step.
        target.ivCover = null;
        target.cardView = null;
        target.tvBookName = null;
        target.tvBookIntro = null;
        target.ivAuthorIcon = null;
        target.tvAuthor = null;
        target.tvTag1 = null;
        target.tvTag2 = null;
    }
}
