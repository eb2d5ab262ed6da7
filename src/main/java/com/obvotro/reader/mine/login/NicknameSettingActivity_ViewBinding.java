/*
 * Butter Knife binding for NicknameSettingActivity. The constructor finds the edit field and the
 * clear image by id under the source view and stores them in the activity's fields. Clicks on the
 * clear image and the title button go to the activity's onClick through debouncing listeners. The
 * click views are kept so unbind can detach those listeners. unbind may run once; a second call
 * throws.
 */
package com.obvotro.reader.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class NicknameSettingActivity_ViewBinding implements Unbinder {
  private NicknameSettingActivity target;

  private View clearImageClickView;

  private View titleRightBtnClickView;

  @UiThread
  public NicknameSettingActivity_ViewBinding(NicknameSettingActivity target) {
    // This form uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NicknameSettingActivity_ViewBinding(final NicknameSettingActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the lookup throws an
    // IllegalStateException that quotes the description string.
    target.mNicknameEdit = Utils.findRequiredViewAsType(source, R.id.nickname_edit, "field 'mNicknameEdit'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.clear_image, "field 'mClearImage' and method 'onClick'");
    target.mClearImage = Utils.castView(view, R.id.clear_image, "field 'mClearImage'", ImageView.class);
    clearImageClickView = view;
    // The debouncing listener swallows rapid repeat taps, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_btn, "method 'onClick'");
    titleRightBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NicknameSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind hits the guard above
    // instead of nulling fields twice.
    this.target = null;

    target.mNicknameEdit = null;
    target.mClearImage = null;

    // Removing the listeners drops the references from these views back to the activity through
    // the anonymous listeners.
    clearImageClickView.setOnClickListener(null);
    clearImageClickView = null;
    titleRightBtnClickView.setOnClickListener(null);
    titleRightBtnClickView = null;
  }
}
