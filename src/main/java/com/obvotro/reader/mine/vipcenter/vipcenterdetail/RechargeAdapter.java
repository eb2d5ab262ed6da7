/*
 * Shows one row per VIP price option, with the duration, the price text and a description. The
 * constructor keeps the caller's list, and each bind reads the entry at its position. It is a
 * single view type with no click handling.
 */
package com.obvotro.reader.mine.vipcenter.vipcenterdetail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotro.reader.R;
import com.obvotro.reader.data.vip.model.VipPrice;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.PriceHolder> {

  private List<VipPrice> mVipPrices;

  public RechargeAdapter(List<VipPrice> vipPrices) {
    mVipPrices = vipPrices;
  }

  @NonNull @Override public PriceHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
    View itemView = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.recycler_item_vip_price, viewGroup, false);
    return new PriceHolder(itemView);
  }

  @Override public void onBindViewHolder(@NonNull PriceHolder priceHolder, int position) {
    VipPrice vipPrice = mVipPrices.get(position);
    // A duration of 3 is shown as "3个月".
    priceHolder.tvMonth.setText(vipPrice.getDuration() + "个月");
    // A non-zero discount appends the saving. For example, outOfPocket 25 with discounts 5 gives
    // "25元省5元", while a discount of 0 gives just "25元".
    if (vipPrice.getDiscounts()!= 0){
      priceHolder.tvMonthPrice.setText(vipPrice.getOutOfPocket() + "元省" + vipPrice.getDiscounts() + "元");
    }else {
      priceHolder.tvMonthPrice.setText(vipPrice.getOutOfPocket() + "元");
    }
    priceHolder.tvAd.setText(vipPrice.getDescri());
  }

  @Override public int getItemCount() {
    return mVipPrices.size();
  }

  static class PriceHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_month) TextView tvMonth;
    @BindView(R.id.tv_month_price) TextView tvMonthPrice;
    @BindView(R.id.tv_ad) TextView tvAd;
    @BindView(R.id.tv_open) TextView tvOpen;

    public PriceHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
