/*
 * Shows pay configuration options as RecyclerView rows, each with a yuan price, a currency amount,
 * an optional gift-voucher line and an optional corner mark. Data is replaced wholesale through
 * setData, which redraws every row; until it is called the list has zero rows. Row clicks are
 * forwarded to the listener given to the constructor, along with the adapter, the clicked view and
 * the holder's current adapter position.
 */
package com.obvotro.reader.paycenter.m;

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
import com.obvotro.reader.bookshelf.listener.OnItemClickListener;

import java.util.List;

public class PayConfigAdapter extends RecyclerView.Adapter<PayConfigAdapter.ViewHolder> {

    private List<PayConfigBean> mList;
    private OnItemClickListener onItemClickListener;

    public PayConfigAdapter(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    };

    /**
     * Keeps the given list reference itself; passing null makes getItemCount report zero rows.
     */
    public void setData(List<PayConfigBean> data){
        mList = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PayConfigAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pay_config, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PayConfigAdapter.ViewHolder holder, int position) {
        PayConfigBean bean = mList.get(position);
        // The cast drops any fractional part before the localized unit text is appended, so a
        // price of 6.9 would show as 6 followed by the unit.
        holder.tvMoney.setText(String.valueOf((int) bean.getCnyPrice() + holder.itemView.getResources().getString(R.string.unit_yuan)));
        holder.tvCurrency.setText(String.valueOf((int)bean.getBookBean() + holder.itemView.getResources().getString(R.string.currency)));
        int giftBean = (int) bean.getGiftBean();
        // Both branches set the text because holders are recycled; without the else a row with no
        // gift would keep a previous row's voucher text.
        if(giftBean > 0){
            String str = String.valueOf("送 " + giftBean + holder.itemView.getResources().getString(R.string.voucher));
            holder.tvVoucher.setText(str);
        }else{
            holder.tvVoucher.setText("");
        }
        // Only a superscript value of exactly 1 shows the first-charge mark; any other value hides
        // it with GONE, which also resets recycled rows.
        if(bean.getSuperscript() == 1){
            holder.icCornerMark.setVisibility(View.VISIBLE);
            holder.icCornerMark.setImageResource(R.drawable.first_charge_mark);
        }else{
            holder.icCornerMark.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Declared as an inner class so the click lambda can reach the adapter's listener and pass
     * PayConfigAdapter.this.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_currency)
        TextView tvCurrency;
        @BindView(R.id.tv_voucher)
        TextView tvVoucher;
        @BindView(R.id.ic_corner_mark)
        ImageView icCornerMark;
        @BindView(R.id.pay_config_container)
        ConstraintLayout payConfigContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read at click time, not at bind time, so it follows the item after
            // inserts or removals; it can be RecyclerView.NO_POSITION (-1) if the item has just
            // been removed.
            itemView.setOnClickListener(v -> {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClicked(PayConfigAdapter.this, v, getAdapterPosition());
                }
            });
        }
    }
}
