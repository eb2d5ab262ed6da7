/*
 * Connects MoreAdapter.MoreHolder's eight @BindView fields to the views inside one item view, and
 * clears them in unbind. It runs through ButterKnife.bind in the holder's constructor.
 */
package com.obvotro.reader.bookstore.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class MoreAdapter$MoreHolder_ViewBinding implements Unbinder {
    private MoreAdapter.MoreHolder target;

    @UiThread
    public MoreAdapter$MoreHolder_ViewBinding(MoreAdapter.MoreHolder target, View source) {
        this.target = target;

        // The inflated item layout must contain all eight ids with matching types, or creating the
        // holder throws.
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
        MoreAdapter.MoreHolder target = this.target;
        // Unbinding twice throws. The holder reference is released before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, the holder's view fields are null.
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
