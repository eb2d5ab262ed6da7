/*
 * Lists the user's recharge records page by page, with one extra footer row that always sits after
 * the last record. updateList appends each new page and records whether more pages exist. The
 * footer reads that flag to say "load more" or "no more". getItemCount and getItemViewType both
 * rely on the footer being at index mList.size().
 */
package com.obvotro.reader.mine.rechargerecord;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.PayRecordBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<PayRecordBean> mList = new ArrayList<>();
    /**
     * Starts as true so the footer offers more rows before the first page arrives.
     */
    private boolean hasMore = true;
    private int normalType = 0; // 第一种ViewType，正常的item项
    private int footType = 1; // 第二种ViewType，底部的提示项

    public RechargeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 上拉加载更多
     */
    public void updateList(List<PayRecordBean> list, boolean hasMore) {
        // The condition is an exclusive or: it holds only when the incoming hasMore differs from
        // the stored one, for example true before and false now.
        boolean isUpdateRefresh = false;
        if (!this.hasMore && hasMore || this.hasMore && !hasMore) {
            isUpdateRefresh = true;
        }
        this.hasMore = hasMore;
        // A non-empty page is appended and every row redrawn. An empty page adds no rows, and then
        // only the footer is redrawn, and only if the flag changed. Example: three records and a
        // final empty page with hasMore false give getItemCount 4, so row 3, the footer, switches
        // to "no more".
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
        } else {
            if (isUpdateRefresh) {
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    /**
     * Clearing does not notify the RecyclerView, so rows already on screen remain until the next
     * notify call.
     */
    public void clear() {
        mList.clear();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == normalType){
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recharge_layout, parent, false));
        }else{
            return new FootHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_foot_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        if(type == normalType){
            ViewHolder holder = (ViewHolder) viewHolder;
            PayRecordBean bean = mList.get(position);
            String method = bean.getPayMethod();
            // Only the WX pay method gets the WeChat icon; any other value, null included, gets
            // the Alipay icon.
            holder.imgIcon.setImageDrawable(mContext.getResources().getDrawable(PayRecordBean.PayMethod_WX.equals(method)?
                    R.drawable.ic_weixin:R.drawable.ic_zhifubao));
            // The amount is cast to int, so 12.5 is shown as "12元".
            holder.recharge_num.setText((int)bean.getRechargeAmount()+"元");
            // Null coin or gift counts are shown as 0 instead of the text "null".
            holder.recharge_blance.setText((bean.getBookCoin()==null?0:bean.getBookCoin())+"热币");
            holder.voucher.setText((bean.getGiftCoin()==null?0:bean.getGiftCoin())+"热券");
            // Both formatters use the device's default time zone, so the same record can show a
            // different day or hour on devices set to different zones.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            // rechargeTime is treated as epoch milliseconds.
            Date date = new Date(bean.getRechargeTime());
            holder.year_date.setText(sdf.format(date));
            holder.hour_date.setText(sdf2.format(date));
        }else{
            FootHolder holder = (FootHolder) viewHolder;
            if (hasMore) {
                holder.moreText.setText("加载更多~");
            } else {
                holder.moreText.setText("没有更多了~");
            }
        }

    }

    @Override
    public int getItemCount() {
        // The footer is always counted: an empty list still yields one row, the footer alone.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position mList.size() is one past the last record, which is where the footer sits.
        if (position == mList.size()) {
            return footType;
        } else {
            return normalType;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgIcon;
        TextView recharge_num;
        TextView recharge_blance;
        TextView year_date;
        TextView hour_date;
        TextView voucher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            recharge_num = itemView.findViewById(R.id.recharge_num);
            recharge_blance = itemView.findViewById(R.id.recharge_blance);
            year_date = itemView.findViewById(R.id.year_date);
            hour_date = itemView.findViewById(R.id.hour_date);
            voucher = itemView.findViewById(R.id.voucher);
        }
    }

    class FootHolder extends RecyclerView.ViewHolder {
        TextView moreText;

        FootHolder(@NonNull View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.recycler_foot_text);
        }
    }
}
