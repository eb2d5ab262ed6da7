/*
 * Shows recharge packages as rows in a RecyclerView and reports which one the user taps. The
 * caller supplies the package list through setConfigs and a tap handler through setListener.
 * onCreateViewHolder inflates a row whose views PriceHolder binds through ButterKnife, and
 * onBindViewHolder fills that row from the PayConfigBean at its position. Both the list and the
 * listener are read at bind or click time, so they can be replaced at any point.
 */
package com.obvotro.reader.mine.paycenter;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.PayConfigBean;

import java.util.List;

public class RechargePriceAdapter extends RecyclerView.Adapter<RechargePriceAdapter.PriceHolder> {

    private List<PayConfigBean> configs;
    private OnPriceAdapterItemClickListener mListener;

    /**
     * Keeps the caller's list without copying it and redraws every row, since there is no diff
     * between the old and new lists.
     */
    public void setConfigs(List<PayConfigBean> configs) {
        this.configs = configs;
        notifyDataSetChanged();
    }

    public void setListener(OnPriceAdapterItemClickListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public PriceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_config, parent, false);
        return new PriceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PriceHolder holder, int position) {
        PayConfigBean bean = configs.get(position);
        // The price is cast to int before display, so the fraction is dropped: a price of 6.9 is
        // shown as "6" followed by the unit string.
        holder.tvMoney.setText( String.valueOf((int)bean.getCnyPrice()) + holder.itemView.getResources().getString(R.string.unit_yuan));
        holder.tvCurrency.setText(String.valueOf((int)bean.getBookBean()) + holder.itemView.getResources().getString(R.string.currency));
        // A gift of zero or less shows an empty text instead of "送 0 …". The text is set in both
        // branches because a recycled row may still hold an earlier voucher.
        int vouchar = (int) bean.getGiftBean();
        if (vouchar > 0) {
            holder.tvVoucher.setText(String.valueOf("送 " + vouchar + holder.itemView.getResources().getString(R.string.voucher)));
        } else {
            holder.tvVoucher.setText("");
        }

        // The first-recharge badge appears only when the server marks the package with superscript
        // 1 and it is the first row. Every other row hides the badge explicitly so a recycled
        // holder does not keep it.
        if (bean.getSuperscript() == 1 && position == 0) {
            holder.icCornerMark.setVisibility(View.VISIBLE);
            holder.icCornerMark.setImageResource(R.drawable.ic_first_recharge);
        } else {
            holder.icCornerMark.setVisibility(View.GONE);
        }
        // The lambda captures this row's bean, so a tap reports the package shown at bind time to
        // the listener set through setListener.
        holder.itemView.setOnClickListener(v -> mListener.onItemClicked(bean));
    }

    @Override
    public int getItemCount() {
        // Before setConfigs is called the list is null, and the adapter then reports no rows.
        return configs == null ? 0 : configs.size();
    }

    interface OnPriceAdapterItemClickListener {
        void onItemClicked(PayConfigBean bean);
    }

    class PriceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pay_config_container)
        ConstraintLayout payConfigContainer;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_currency)
        TextView tvCurrency;
        @BindView(R.id.tv_voucher)
        TextView tvVoucher;
        @BindView(R.id.ic_corner_mark)
        ImageView icCornerMark;

        public PriceHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
