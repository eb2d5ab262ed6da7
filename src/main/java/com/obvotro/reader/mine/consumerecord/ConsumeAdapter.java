/*
 * Shows purchase records as one flat RecyclerView list in which a record row can expand to show
 * its chapter rows beneath it, with a load-more footer always last. Two SparseArrays keyed by
 * adapter position hold the rows, one for records and one for chapters, and getItemViewType picks
 * a layout by checking which array holds a position. updateList appends a page of records after
 * the current rows. Tapping a record calls setEachFlows or removeItems, which shift the keys of
 * every later row by the number of chapter rows added or removed.
 */
package com.obvotro.reader.mine.consumerecord;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.ConsumptionDetailBean;
import com.obvotro.reader.utils.DateUtils;
import com.obvotro.reader.utils.log.DLog;

import java.util.ArrayList;
import java.util.List;

public class ConsumeAdapter extends RecyclerView.Adapter {
    /**
     * Record rows keyed by current adapter position; keys shift whenever a record above is
     * expanded or collapsed.
     */
    private SparseArray<ConsumptionDetailBean> firstBeanSparseArray = new SparseArray<>();
    /**
     * Chapter rows of expanded records, keyed by adapter position; a key here makes
     * getItemViewType return secondNormalType.
     */
    private SparseArray<ConsumptionDetailBean.ConsumptionItemsBean> secondBeanSparseArray = new SparseArray<>();
    /**
     * Every record received so far, in arrival order; rows are bound from the two sparse arrays,
     * not from this list.
     */
    private List<ConsumptionDetailBean>mList = new ArrayList<>();
    private Context mContext;
    /**
     * Starts true, so the footer reads 加载更多~ until a page reports otherwise.
     */
    private boolean hasMore = true;
    private int normalType = 0; // 普通布局
    private int secondNormalType = 2; // 二级布局
    private int footType = 1; // 脚布局

    public ConsumeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void updateList(List<ConsumptionDetailBean> list, boolean hasMore) {
        // Set only when the incoming flag differs from the stored one, meaning the footer text
        // must change.
        boolean isHasMore = false;
        if (!this.hasMore && hasMore || this.hasMore && !hasMore) {
            isHasMore = true;
        }
        this.hasMore = hasMore;
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            // Keys the new records after every row already shown, expanded chapter rows included.
            int start = firstBeanSparseArray.size() + secondBeanSparseArray.size();
            // Example: three records with one expanded to two chapters occupy rows 0 to 4, so the
            // new page starts at key 5.
            for (int i = 0; i < list.size(); i++) {
                firstBeanSparseArray.put(start + i, list.get(i));
            }
            notifyDataSetChanged();
            DLog.d(ConsumeAdapter.class.getSimpleName(),"notifyDataSetChanged");
        } else {
            // With no new rows only the footer, at the last position, can change, and only when
            // hasMore flipped.
            if (isHasMore) {
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if(viewType ==secondNormalType){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_consume_second_layout, parent, false);
            holder = new SecondViewHolder(view);
        }else if (viewType == normalType) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_consume_layout, parent, false);
            holder = new ViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.recycler_foot_layout, parent, false);
            holder = new FootHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Record row: book name, purchase time, expand arrow and the amount paid.
        if (getItemViewType(position) == normalType) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ConsumptionDetailBean bean = firstBeanSparseArray.get(position);
            viewHolder.bookNameText.setText(bean.getBookName());
            // The stored time is multiplied by 1000, so it is read as seconds and passed on as
            // milliseconds.
            viewHolder.consumeTimeText.setText("购买于" + DateUtils.getTheDayFromNow(bean.getConsumeTimeMills() * 1000L));
            // The arrow follows the record's expand flag, which the click handler in ViewHolder
            // toggles.
            if(this.firstBeanSparseArray.get(position).getExpand()){
                viewHolder.statusImage.setImageResource(R.drawable.ic_expand_status);
            }else{
                viewHolder.statusImage.setImageResource(R.drawable.ic_collapsing_status);
            }

            int voucher = bean.getVoucherUse(); // 热券
            int coupons = bean.getCurrencyUse(); // 热币

            String voucherText = String.valueOf(voucher);
            String couponsText = String.valueOf(coupons);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            int colorThem = mContext.getResources().getColor(R.color.theme_color);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorThem);
            // A zero amount is left out; if both are zero this first branch shows "0 热币".
            if(voucher==0){//只用消费热币
                builder.append(couponsText);
                builder.setSpan(colorSpan, 0, couponsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" 热币");
            }else if(coupons == 0){
                builder.append(voucherText);
                builder.setSpan(colorSpan, 0, voucherText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" 热券");
            }else {
                // Both used: voucher 5 and currency 12 give "5 热券 + 12 热币", with 5 and 12 in the
                // theme color.
                builder.append(voucherText);
                builder.setSpan(colorSpan, 0, voucherText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" 热券");

                builder.append(" + ");

                builder.append(couponsText);
                // A new span object is needed, since setting colorSpan again would move it off the
                // voucher digits. The range ends at the current length because only the currency
                // digits follow the earlier text so far; for 12 it covers the last two characters.
                builder.setSpan(new ForegroundColorSpan(colorThem), builder.length() - couponsText.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" 热币");
            }
            viewHolder.consumeNumText.setText(builder);
        } else if (getItemViewType(position) == secondNormalType) {
            SecondViewHolder viewHolder = (SecondViewHolder) holder;
            viewHolder.tv.setText(secondBeanSparseArray.get(position).getChapterName());
        } else {
            FootHolder viewHolder = (FootHolder) holder;
            viewHolder.moreText.setVisibility(View.VISIBLE);
            if (hasMore) {
                viewHolder.moreText.setText("加载更多~");
            } else {
                viewHolder.moreText.setText("没有更多了~");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Every record and chapter row plus one footer; with no data the count is 1.
        return firstBeanSparseArray.size() + secondBeanSparseArray.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test comes first, so position 0 of an empty list is bound as the footer, not
        // as a record.
        if (position == getItemCount() - 1) {
            return footType;
        }else if(this.secondBeanSparseArray.get(position)!=null){
            return secondNormalType;
        }
        return normalType;
    }

    public void clear() {
        mList.clear();
        firstBeanSparseArray.clear();
        secondBeanSparseArray.clear();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView bookNameText;
        TextView consumeTimeText;
        TextView consumeNumText;

        ImageView statusImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bookNameText = itemView.findViewById(R.id.bookName);
            consumeTimeText = itemView.findViewById(R.id.consume_time);
            consumeNumText = itemView.findViewById(R.id.consume_num);
            statusImage  = itemView.findViewById(R.id.status_image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the tapped record: collapsing drops its chapter rows, expanding
                    // inserts them right below it, then the whole list is rebound.
                    // getLayoutPosition is the key the record has in firstBeanSparseArray.
                    if(ConsumeAdapter.this.firstBeanSparseArray.get(getLayoutPosition()).isExpand()){
                        ConsumeAdapter.this.firstBeanSparseArray.get(getLayoutPosition()).setExpand(false);
                        // The count comes from the same chapter list setEachFlows inserted, so the
                        // same number of rows is removed.
                        int size = ConsumeAdapter.this.firstBeanSparseArray.get(getLayoutPosition()).getConsumptionItems().size();
                        removeItems(getLayoutPosition(), size);
                        ConsumeAdapter.this.notifyDataSetChanged();
                    }else {
                        ConsumeAdapter.this.firstBeanSparseArray.get(getLayoutPosition()).setExpand(true);
                        List<ConsumptionDetailBean.ConsumptionItemsBean> items = ConsumeAdapter.this.firstBeanSparseArray.get(getLayoutPosition()).getConsumptionItems();
                        ConsumeAdapter.this.setEachFlows(getLayoutPosition(), items);
                        ConsumeAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Inserts list as chapter rows directly after position, shifts every later row down by
     * list.size() and returns that count. Example: record A at 0, B at 1, footer at 2; expanding A
     * with two chapters moves B to 3, puts the chapters at 1 and 2, and the count becomes 5.
     */
    public int setEachFlows(int position, List<ConsumptionDetailBean.ConsumptionItemsBean> list){

        // Walks from the highest key down, so a moved entry lands on a key already visited and is
        // never moved twice; the start bound is read once, before any key changes.
        for (int i = getItemCount() - 1; i > position; i--) {
            int index = firstBeanSparseArray.indexOfKey(i);
            if (index >= 0) {
                ConsumptionDetailBean t = firstBeanSparseArray.valueAt(index);
                firstBeanSparseArray.removeAt(index);
                firstBeanSparseArray.put(i + list.size(), t);
            }
        }

        // Same shift for the chapter rows of other expanded records lying below position.
        for (int i = getItemCount() - 1; i > position; i--) {
            int index = secondBeanSparseArray.indexOfKey(i);
            if (index >= 0) {
                ConsumptionDetailBean.ConsumptionItemsBean t = secondBeanSparseArray.valueAt(index);
                secondBeanSparseArray.removeAt(index);
                secondBeanSparseArray.append(i + list.size(), t);
            }
        }

        for(int i=0; i<list.size();i++){
            secondBeanSparseArray.put(position+i+1, list.get(i));
        }
        return list.size();
    }

    /**
     * Collapse counterpart of setEachFlows: removes the itemCount chapter rows after position and
     * moves every later row up by itemCount. Example: A at 0 with chapters at 1 and 2, B at 3;
     * collapsing A moves B to 1 and the count drops from 5 to 3.
     */
    private void removeItems(int position, int itemCount) {
        // Moved records are parked in temp first, because writing i - itemCount straight back
        // could overwrite a lower record key the loop has not moved yet.
        SparseArray<ConsumptionDetailBean> temp = new SparseArray<>();
        // 更新 SparseArray 中的索引位置
        for (int i = getItemCount() - 1; i > position + itemCount; i--) {
            int index = firstBeanSparseArray.indexOfKey(i);
            if (index >= 0) {
                ConsumptionDetailBean t = firstBeanSparseArray.valueAt(index);
                firstBeanSparseArray.removeAt(index);
                temp.put(i - itemCount, t);
            }
        }

        for (int i = 0; i < temp.size(); i++){
            int key = temp.keyAt(i);
            firstBeanSparseArray.put(key, temp.get(key));
        }

        SparseArray<ConsumptionDetailBean.ConsumptionItemsBean> temp1 = new SparseArray<>();

        for (int i = getItemCount() - 1; i > position + itemCount; i--) {
            int index = secondBeanSparseArray.indexOfKey(i);
            if (index >= 0) {
                ConsumptionDetailBean.ConsumptionItemsBean t = secondBeanSparseArray.valueAt(index);
                secondBeanSparseArray.removeAt(index);
                temp1.put(i - itemCount, t);
            }
        }

        // This record's own chapter rows are dropped before temp1 is restored, since restored keys
        // can start at position + 1 and would otherwise be deleted.
        for(int i=1;i<=itemCount;i++){
            secondBeanSparseArray.remove(position+i);
        }

        for (int i = 0; i < temp1.size(); i++){
            int key = temp1.keyAt(i);
            // get the object by the key.
            secondBeanSparseArray.put(key, temp1.get(key));
        }
    }

    class FootHolder extends RecyclerView.ViewHolder {
        TextView moreText;

        FootHolder(@NonNull View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.recycler_foot_text);

        }
    }

    class SecondViewHolder  extends  RecyclerView.ViewHolder{
        TextView tv;
        public SecondViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.chapter_name_text);
        }
    }
}
