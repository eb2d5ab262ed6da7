/*
 * Connects UserInfoActivity's annotated fields and its click handler to views in the activity's
 * layout. The constructor looks up each required view by id, stores the typed ones in the
 * activity's fields, and gives eight clickable rows a listener that forwards to the activity's
 * onClick. unbind undoes all of this in one pass. The clickable rows are kept in fields only so
 * that unbind can clear their listeners.
 */
package com.obvotro.reader.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;
import com.obvotro.reader.view.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private UserInfoActivity target;

  private View userHeadView;
  private View userNicknameView;
  private View userGenderView;
  private View userBirthdayView;
  private View userIdView;
  private View userBindView;
  private View userLoginTypeView;
  private View userLevelView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's layout must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_info_head, "field 'mUserHead'", CircleImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name_text, "field 'mNickName'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.user_gender_text, "field 'mGender'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.user_birthday_text, "field 'mBirthday'", TextView.class);
    target.mId = Utils.findRequiredViewAsType(source, R.id.user_id_text, "field 'mId'", TextView.class);
    target.mBindPhone = Utils.findRequiredViewAsType(source, R.id.user_bind_text, "field 'mBindPhone'", TextView.class);
    target.mLoginType = Utils.findRequiredViewAsType(source, R.id.user_login_type_text, "field 'mLoginType'", TextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.user_level_text, "field 'mLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_head, "method 'onClick'");
    userHeadView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread posts its reset, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_nickname, "method 'onClick'");
    userNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_gender, "method 'onClick'");
    userGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_birthday, "method 'onClick'");
    userBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_id, "method 'onClick'");
    userIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_bind, "method 'onClick'");
    userBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_login_type, "method 'onClick'");
    userLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_level, "method 'onClick'");
    userLevelView = view;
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
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any repeated unbind.
    this.target = null;

    target.mUserHead = null;
    target.mNickName = null;
    target.mGender = null;
    target.mBirthday = null;
    target.mId = null;
    target.mBindPhone = null;
    target.mLoginType = null;
    target.mLevel = null;

    userHeadView.setOnClickListener(null);
    userHeadView = null;
    userNicknameView.setOnClickListener(null);
    userNicknameView = null;
    userGenderView.setOnClickListener(null);
    userGenderView = null;
    userBirthdayView.setOnClickListener(null);
    userBirthdayView = null;
    userIdView.setOnClickListener(null);
    userIdView = null;
    userBindView.setOnClickListener(null);
    userBindView = null;
    userLoginTypeView.setOnClickListener(null);
    userLoginTypeView = null;
    userLevelView.setOnClickListener(null);
    userLevelView = null;
  }
}
