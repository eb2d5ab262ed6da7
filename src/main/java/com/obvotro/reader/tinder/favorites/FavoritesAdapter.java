/*
 * Backs the favorites RecyclerView with the displayed books and a separate selection list. The
 * selection list object is handed by reference to every row holder, so a row tap edits the
 * selection directly. The adapter reads FavoritesActivity.isInEditMode to decide whether rows show
 * a selection marker. It reports selection changes, per-book deletions and plain clicks through
 * OnItemSelectedListener, which is the activity. Membership checks use List.contains and remove,
 * so CartBook equality decides which entries match.
 */
package com.obvotro.reader.tinder.favorites;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obvotro.reader.R;
import com.obvotro.reader.data.tinder.tinder.CartBook;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.collectionHolder> {

    private FavoritesActivity mActivity;
    /**
     * Replaced by setData with the caller's list, so deletions act on that same list object.
     */
    private List<CartBook> mDataList = new ArrayList<>();
    /**
     * Shared with every holder, so this list is only ever mutated in place, never reassigned.
     */
    private List<CartBook> mSelectedList = new ArrayList<>();
    private FavoritesAdapter.OnItemSelectedListener mItemSelectedListener;
    private static final String TAG = "FavoritesAdapter";
    /**
     * Set only by setSelectedAll and cleared by clearSelected; single row taps never update it.
     */
    private boolean isSelectedAll;



    /**
     * Removes each selected book, notifying the row removal and asking the listener to delete it
     * on the server. For example, with data [A,B,C] and selection [A,C], A is removed at 0 leaving
     * [B,C], then C is found at 1 and removed there. Each position is computed against the list as
     * it stands at that step.
     */
    public void deleteSelectedItems() {
        for (int i = 0; i < mSelectedList.size(); i++) {
            CartBook cartBook = mSelectedList.get(i);
            int index = mDataList.indexOf(cartBook);
            mDataList.remove(cartBook);
            mItemSelectedListener.onItemDeleted(cartBook.getId());
            notifyItemRemoved(index);
        }
        mSelectedList.clear();

    }

    public FavoritesAdapter(FavoritesActivity activity) {
        this.mActivity = activity;
        // The activity doubles as the listener, so adapter events go straight to
        // FavoritesActivity.
        mItemSelectedListener = activity;
    }

    @NonNull
    @Override
    public collectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, parent, false);
        // Every holder receives the same selection list object, not a copy made here.
        return new collectionHolder(view, mItemSelectedListener, mSelectedList);
    }

    @Override
    public void onBindViewHolder(@NonNull collectionHolder holder, int position) {
        if (mActivity.isInEditMode) {
            holder.ivChooseStatus.setVisibility(View.VISIBLE);
            // Holders are recycled, so the marker state is restored from the selection list on
            // every bind instead of being kept in the view.
            if (mSelectedList.contains(mDataList.get(position))) {
                holder.ivChooseStatus.setSelected(true);
            } else {
                holder.ivChooseStatus.setSelected(false);
            }
        } else {
            holder.ivChooseStatus.setVisibility(View.GONE);
        }

        CartBook cartBook = mDataList.get(position);
        holder.bind(mActivity, cartBook);
    }


    public int getSelectedItemCount() {
        return mSelectedList.size();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Selecting all appends only the books not already selected, so none are added twice.
     */
    public void setSelectedAll(boolean selectedAll) {
        isSelectedAll = selectedAll;
        if (selectedAll) {
            for (CartBook cartBook : mDataList) {
                if (mSelectedList.contains(cartBook)) {
                    continue;
                } else {
                    mSelectedList.add(cartBook);
                }
            }
        } else {
            // Deselecting inverts the current selection rather than clearing it
            inverseSelection();
        }

        notifyDataSetChanged();
    }

    /**
     * Flips membership for each book; for example, data [A,B,C] with selection [A] becomes [B,C],
     * and after a full selection it becomes empty. It does not refresh rows itself; setSelectedAll
     * does that.
     */
    public void inverseSelection() {
        for (CartBook cartBook : mDataList) {
            if (mSelectedList.contains(cartBook)) {
                mSelectedList.remove(cartBook);
            } else {
                mSelectedList.add(cartBook);
            }
        }
    }

    public boolean isSelectedAll() {
        return isSelectedAll;
    }

    /**
     * Does not refresh rows; the caller must trigger the redraw.
     */
    public void clearSelected() {
        mSelectedList.clear();
        isSelectedAll = false;
    }

    /**
     * Holds one row's views plus references to the shared selection list and the listener.
     */
    static class collectionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_book_image)
        ImageView tvBookImage;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.iv_personnel)
        ImageView ivPersonnel;
        @BindView(R.id.tv_book_author)
        TextView tvBookAuthor;
        @BindView(R.id.tv_book_introduction)
        TextView tvBookIntroduction;
        @BindView(R.id.iv_choose_status)
        ImageView ivChooseStatus;
        @BindView(R.id.fl_choose_status_container)
        FrameLayout flChooseStatusContainer;
        @BindView(R.id.rl_item_favorites)
        RelativeLayout rlItemFavorites;
        private List<CartBook> mList;
        private OnItemSelectedListener mListener;

        public collectionHolder(@NonNull View itemView, FavoritesAdapter.OnItemSelectedListener listener, List<CartBook> cartBooks) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListener = listener;
            this.mList = cartBooks;
        }

        /**
         * The click listener is replaced on every bind, so it always captures the book currently
         * shown in this row.
         */
        void bind(FavoritesActivity activity, CartBook cartBook) {
            tvBookName.setText(cartBook.getNovelName());
            Glide
                    .with(tvBookImage)
                    .load(cartBook.getCoverUrl())
                    .into(tvBookImage);
            tvBookAuthor.setText(cartBook.getAuthorName());
            tvBookIntroduction.setText(cartBook.getNovelDescription());
            rlItemFavorites.setOnClickListener((view) -> {
                if (activity.isInEditMode) {
                    // The marker's selected state is taken as the truth for toggling, and the
                    // shared list and bottom bar are then brought into line with it.
                    if (ivChooseStatus.isSelected()) {
                        ivChooseStatus.setSelected(false);
                        mList.remove(cartBook);
                        mListener.onItemSelected();
                    } else {
                        ivChooseStatus.setSelected(true);
                        mList.add(cartBook);
                        mListener.onItemSelected();
                    }
                } else {
                    mListener.onItemClicked(cartBook);
                }
            });
        }
    }

    interface OnItemSelectedListener {
        void onItemSelected();

        void onItemDeleted(String cartBookId);

        void onItemClicked(CartBook cartBook);
    }

    /**
     * Keeps the caller's list as the backing store and refreshes all rows; the current selection
     * is left untouched.
     */
    public void setData(List<CartBook> cartBooks) {
        this.mDataList = cartBooks;
        notifyDataSetChanged();
    }
}
