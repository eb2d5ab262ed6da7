/*
 * Binds the three views of one friend row to fields of FriendBoostActivity.FriendBoostHolder and
 * clears them again on unbind. The holder's constructor starts this through ButterKnife.bind(this,
 * itemView), which passes the inflated row as the view that ids are looked up in.
 */
package com.obvotro.reader.activity.friendboost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendBoostActivity$FriendBoostHolder_ViewBinding implements Unbinder {
  private FriendBoostActivity.FriendBoostHolder target;

  @UiThread
  public FriendBoostActivity$FriendBoostHolder_ViewBinding(FriendBoostActivity.FriendBoostHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout has no view with that id
    // or the view has another type.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvEnergyValue = Utils.findRequiredViewAsType(source, R.id.tv_energy_value, "field 'tvEnergyValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendBoostActivity.FriendBoostHolder target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.tvUserName = null;
    target.tvEnergyValue = null;
  }
}
