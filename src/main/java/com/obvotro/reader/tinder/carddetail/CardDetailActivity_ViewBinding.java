/*
 * Binds CardDetailActivity to its layout. The constructor fills seven view fields by resource id,
 * then attaches debouncing click listeners to four views that call doNope, doLike,
 * startToFavoritesActivity and doRead. Those four views are kept so unbind can remove their
 * listeners. unbind also nulls the activity's fields and throws if it is called a second time.
 */
package com.obvotro.reader.tinder.carddetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class CardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind relies on a null value to reject a
   * repeated call.
   */
  private CardDetailActivity target;

  /**
   * Held only for unbind, which detaches each listener and then nulls the field.
   */
  private View view2131296603;

  private View view2131296600;

  private View view2131296594;

  private View view2131296606;

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    // The decor view covers the whole window, so it must already contain the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws with the quoted field name in the message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
    target.tvFavoritesCount = Utils.findRequiredViewAsType(source, R.id.tv_favorites_count, "field 'tvFavoritesCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_nope, "method 'doNope'");
    view2131296603 = view;
    // A second click too close to the first is ignored, so a double tap on like or reject runs its
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNope();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "method 'doLike'");
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favorites, "method 'startToFavoritesActivity'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startToFavoritesActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read, "method 'doRead'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRead();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.tvFinish = null;
    target.tvContent = null;
    target.scrollView = null;
    target.tvChapterName = null;
    target.tvFavoritesCount = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
  }
}
