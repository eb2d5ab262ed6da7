/*
 * Generated ButterKnife binder for one list cell: the constructor looks up the cell's book-name
 * TextView in the inflated view and stores it in the holder, and unbind() later drops that
 * reference.
 */
package com.obvotro.reader.choosegender;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class ChooseBooksAdapter$ChooseBookHolder_ViewBinding implements Unbinder {
  private ChooseBooksAdapter.ChooseBookHolder target;

  @UiThread
  public ChooseBooksAdapter$ChooseBookHolder_ViewBinding(ChooseBooksAdapter.ChooseBookHolder target,
      View source) {
    this.target = target;

    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBooksAdapter.ChooseBookHolder target = this.target;
    // unbind() works only once. The first call clears target, and any later call throws instead of
    // touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBookName = null;
  }
}
