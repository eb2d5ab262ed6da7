/*
 * Fills the four view fields of a FreeBookAdapter.HeaderHolder from its layout by resource id, and
 * nulls them on unbind(). A second unbind() call throws.
 */
package com.obvotro.reader.mine.vipcenter.vipcenterdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class FreeBookAdapter$HeaderHolder_ViewBinding implements Unbinder {

  private FreeBookAdapter.HeaderHolder target;

  @UiThread
  public FreeBookAdapter$HeaderHolder_ViewBinding(FreeBookAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // The lookups are scoped to this source view. The header layout can therefore reuse ids such
    // as tv_book_name and tv_price that the free-item layout also uses.
    target.ivBookImage = Utils.findRequiredViewAsType(source, R.id.iv_book_image, "field 'ivBookImage'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FreeBookAdapter.HeaderHolder target = this.target;
    // The target was already nulled by an earlier unbind(), so the bindings are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookImage = null;
    target.tvBookName = null;
    target.tvPrice = null;
    target.tvDesc = null;
  }
}
