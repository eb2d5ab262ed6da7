/*
 * Shows a chapter list in a RecyclerView that can be flipped between original and reversed order,
 * highlighting one selected chapter and marking each row with a download state or a lock icon. The
 * selected index and clicked positions are kept in original order: onBindViewHolder and the click
 * handler map between display rows and that order using the reversed flag, so callers never deal
 * with flipped indices. setList and reverse share that flag, so the direction survives a reload.
 * setSelectedItem repaints only the old and new rows rather than the whole list.
 */
package com.obvotro.reader.bookdetail.model;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.ChapterItemBean;
import com.obvotro.reader.bookshelf.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CatalogueAdapter extends RecyclerView.Adapter<CatalogueAdapter.ViewHolder> {
    private List<ChapterItemBean> mList = new ArrayList<>();
    /**
     * True while mList is held in reversed order; setList, reverse, binding and clicks all read it
     * to map positions.
     */
    private boolean reversed;
    private OnItemClickListener listener;
    /**
     * Selected chapter's index in original order, or -1 for none.
     */
    private int selectedItem = -1;

    public CatalogueAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given items into mList rather than keeping the list, then reapplies the current
     * direction so a reload while reversed stays reversed.
     */
    public void setList(List<ChapterItemBean> list) {
        mList.clear();
        mList.addAll(list);
        if (reversed) {
            Collections.reverse(mList);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.catalogue_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        ChapterItemBean item = mList.get(i);
        viewHolder.catalogueText.setText(item.getChapterName());

        // Maps the original-order selection to a display row: with 10 chapters and selectedItem 2,
        // the highlight lands on row 2, or on row 7 (10 - 1 - 2) once reversed.
        if (i == (reversed ? (mList.size() - 1 - selectedItem) : selectedItem)) {
            viewHolder.catalogueText.setTextColor(viewHolder.itemView.getResources().getColor(R.color.theme_color));
        } else {
            viewHolder.catalogueText.setTextColor(viewHolder.itemView.getResources().getColor(R.color.black));
        }

        // isVip "0" shows download text from isCached with the icon hidden; otherwise the text is
        // cleared and a lock icon shows, open when isPay is "1" and closed for any other value.
        if ("0".equals(item.getIsVip())) {
            viewHolder.rightImage.setVisibility(View.GONE);
            if (item.isCached()) {
                viewHolder.rightText.setText("已下载");
            } else {
                viewHolder.rightText.setText("未下载");
            }
        } else if ("1".equals(item.getIsPay())) {
            viewHolder.rightText.setText("");
            viewHolder.rightImage.setVisibility(View.VISIBLE);
            viewHolder.rightImage.setImageResource(R.drawable.lock_open);
        } else {
            viewHolder.rightText.setText("");
            viewHolder.rightImage.setVisibility(View.VISIBLE);
            viewHolder.rightImage.setImageResource(R.drawable.lock_close);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView catalogueText;
        ImageView rightImage;
        TextView rightText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            catalogueText = itemView.findViewById(R.id.catalogue_item_text);
            rightImage = itemView.findViewById(R.id.right_image);
            rightText = itemView.findViewById(R.id.right_text);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Converts the tapped row back to original order, so row 7 of 10 in
                        // reversed mode reports 10 - 7 - 1 = 2, the same index setSelectedItem
                        // uses.
                        listener.onItemClicked(CatalogueAdapter.this, v, reversed ? (mList.size() - getAdapterPosition() - 1)
                                : getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Flips the stored data and the flag together; changing only one would misplace the highlight
     * and the reported click indices.
     */
    public void reverse() {
        Collections.reverse(mList);
        reversed = !reversed;
        notifyDataSetChanged();
    }

    public void setSelectedItem(int selectedItem) {
        // Repaints the previously selected row first so it loses its highlight; the bounds check
        // skips -1 and indexes beyond the current list.
        if (this.selectedItem != -1 && this.selectedItem < getItemCount()) {
            notifyItemChanged(reversed ? (mList.size() - 1 - this.selectedItem) : this.selectedItem);
        }
        this.selectedItem = selectedItem;
        if (selectedItem != -1 && selectedItem < getItemCount()) {
            notifyItemChanged(reversed ? (mList.size() - 1 - selectedItem) : selectedItem);
        }
    }
}
