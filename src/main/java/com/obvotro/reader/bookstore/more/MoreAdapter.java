/*
 * RecyclerView adapter that shows a list of MorePlateInfo rows using the hot-search item layout.
 * Each row loads the cover with Glide and fills the text views. A row tap passes the novel id to
 * the registered listener. The list can be replaced whole with setInfoList or extended with
 * addInfoList, and each path sends the matching change notification.
 */
package com.obvotro.reader.bookstore.more;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obvotro.reader.R;
import com.obvotro.reader.data.bookstore.model.MorePlateInfo;

import java.util.ArrayList;
import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.MoreHolder> {
    private static final String TAG = "MoreAdapter";
    private OnMoreAdapterInteractionListener mInteractionListener;
    /**
     * Starts as an empty list, so addInfoList works before setInfoList is ever called.
     */
    private List<MorePlateInfo> mInfoList = new ArrayList<>();

    public void setInteractionListener(OnMoreAdapterInteractionListener interactionListener) {
        mInteractionListener = interactionListener;
    }

    /**
     * Keeps the caller's list object itself. Later changes to that list show up in the adapter
     * after the next notification.
     */
    public void setInfoList(List<MorePlateInfo> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<MorePlateInfo> infoList){
        // The old count is read before appending, so it marks where the new rows begin. Example:
        // 10 rows plus 10 added gives an insertion at position 10 with a count of 10.
        int itemCount = getItemCount();
        mInfoList.addAll(infoList);
        notifyItemRangeInserted(itemCount,infoList.size());
    }

    @NonNull
    @Override
    public MoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_type_hot_search_item, parent, false);
        return new MoreHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreHolder holder, int position) {
        MorePlateInfo plateInfo = mInfoList.get(position);
        Glide.with(holder.itemView.getContext())
                .load(plateInfo.getNovelCover())
                .into(holder.ivCover);
        holder.tvAuthor.setText(plateInfo.getNovelAuthor());
        holder.tvBookIntro.setText(plateInfo.getNovelSummary());
        holder.tvBookName.setText(plateInfo.getNovelName());
        holder.tvTag2.setText(plateInfo.getNovelCategoryName());
        // A tap reaches the listener given to setInteractionListener, which must be set before the
        // first click.
        holder.itemView.setOnClickListener(view -> mInteractionListener.onItemClicked(plateInfo.getNovelId()));
    }

    @Override
    public int getItemCount() {
        // A null list, possible after setInfoList(null), counts as zero rows.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * Implemented by the screen that should react to row taps; it receives only the novel id.
     */
    interface OnMoreAdapterInteractionListener {
        void onItemClicked(String novelId);
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class MoreHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.tv_book_intro)
        TextView tvBookIntro;
        @BindView(R.id.iv_author_icon)
        ImageView ivAuthorIcon;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_tag1)
        TextView tvTag1;
        @BindView(R.id.tv_tag2)
        TextView tvTag2;

        public MoreHolder(@NonNull View itemView) {
            super(itemView);
            // The @BindView fields are null until bind runs, so it must come before tvTag1 is
            // used.
            ButterKnife.bind(this, itemView);
            // tvTag1 is hidden once, when the holder is created. onBindViewHolder never changes
            // it, so it stays hidden through recycling.
            tvTag1.setVisibility(View.GONE);
        }
    }
}
