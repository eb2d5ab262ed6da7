/*
 * Shows VIP privileges in a grid, one cell per privilege, each with the privilege's name and an
 * icon chosen by its numeric id. The constructor keeps the caller's list and reads it directly on
 * every bind and count. Clicks are attached once per created view and forward to the listener with
 * no argument, so every cell leads to the same destination whichever privilege it shows.
 */
package com.obvotro.reader.mine.vipcenter.vipcenterdetail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obvotro.reader.R;
import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.data.vip.model.VipPrivilege;

import java.util.List;

public class PrivilegeAdapter extends RecyclerView.Adapter<PrivilegeAdapter.PrivilegeHolder> {

  /**
   * Not copied: the caller's list is the data source.
   */
  private List<VipPrivilege> mVipPrivileges;

  /**
   * Read when a cell is clicked, not when the view is created.
   */
  OnPrivilegeAdapterInteractionListener mInteractionListener;

  public PrivilegeAdapter(List<VipPrivilege> vipPrivileges) {
    this.mVipPrivileges = vipPrivileges;
  }

  public void setInteractionListener(
      OnPrivilegeAdapterInteractionListener interactionListener) {
    this.mInteractionListener = interactionListener;
  }

  @NonNull @Override public PrivilegeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.recycler_item_vip_privilege, viewGroup, false);
    // The lambda reads mInteractionListener at click time. The activity's call to
    // setInteractionListener after setAdapter therefore still takes effect for views that already
    // exist.
    view.setOnClickListener(v -> mInteractionListener.OnPrivilegeItemClicked());
    return new PrivilegeHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull PrivilegeHolder privilegeHolder, int position) {
    VipPrivilege vipPrivilege = mVipPrivileges.get(position);
    privilegeHolder.tvPrivilegeName.setText(vipPrivilege.getIconName());
    // Ids 1 to 8 select bundled drawables, and ids 1 and 2 load the same one. For any other id
    // nothing is loaded, and the ImageView keeps whatever it already shows.
    switch (vipPrivilege.getId()) {
      case 1:
        Glide.with(ObvoTroApplication.getRSApplication())
            .load(R.drawable.ic_free_for_area)
            .into(privilegeHolder.ivPrivilegeImage);
        break;
      case 2:
        Glide.with(ObvoTroApplication.getRSApplication())
            .load(R.drawable.ic_free_for_area)
            .into(privilegeHolder.ivPrivilegeImage);
        break;
      case 3:
        Glide.with(ObvoTroApplication.getRSApplication())
            .load(R.drawable.ic_identity)
            .into(privilegeHolder.ivPrivilegeImage);
        break;
      case 4:
        Glide.with(ObvoTroApplication.getRSApplication())
            .load(R.drawable.ic_level_acceleration)
            .into(privilegeHolder.ivPrivilegeImage);
        break;
      case 5:
        Glide.with(ObvoTroApplication.getRSApplication())
            .load(R.drawable.ic_extra_growth_value)
            .into(privilegeHolder.ivPrivilegeImage);
        break;
      case 6:
        Glide.with(ObvoTroApplication.getRSApplication())
            .load(R.drawable.ic_birthday_package)
            .into(privilegeHolder.ivPrivilegeImage);
        break;
      case 7:
        Glide.with(ObvoTroApplication.getRSApplication())
            .load(R.drawable.ic_time_for_free)
            .into(privilegeHolder.ivPrivilegeImage);
        break;
      case 8:
        Glide.with(ObvoTroApplication.getRSApplication())
            .load(R.drawable.ic_stay_tuned)
            .into(privilegeHolder.ivPrivilegeImage);
        break;
      default:
        break;
    }
  }

  @Override public int getItemCount() {
    return mVipPrivileges.size();
  }


  /**
   * Fields are filled by ButterKnife.bind in the constructor via the matching binding class.
   */
  static class PrivilegeHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_privilege_image) ImageView ivPrivilegeImage;
    @BindView(R.id.ll_privilege_container) LinearLayout llPrivilegeContainer;
    @BindView(R.id.tv_privilege_name) TextView tvPrivilegeName;

    public PrivilegeHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  interface OnPrivilegeAdapterInteractionListener {
    void OnPrivilegeItemClicked();
  }
}
