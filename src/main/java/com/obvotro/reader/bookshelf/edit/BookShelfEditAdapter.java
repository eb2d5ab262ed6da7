/*
 * Backs the batch-edit grid: it holds the book list and a set of selected books, draws each row,
 * and reports taps and deletions to its listener. Edit mode is not stored here but read from the
 * activity's isInEditMode on each bind and tap, so the listener passed in must be a
 * BookShelfEditActivity. Selection changes are mirrored both in mSelectedBook and in each row's
 * check-mark state, and every change calls onItemSelected so the activity can recount.
 */
package com.obvotro.reader.bookshelf.edit;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obvotro.reader.R;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BookShelfEditAdapter extends RecyclerView.Adapter<BookShelfEditAdapter.ViewHolder> {
    private static final String TAG = "BookShelfEditAdapter";
    /**
     * Replaced by reference in setBookList, so the removals in deleteSelectedItems change the
     * caller's list too.
     */
    private List<BookCollection> mBookList;
    private OnItemSelectedListener mSelectedListener;
    /**
     * The cast in the constructor throws ClassCastException for any listener that is not this
     * activity.
     */
    private BookShelfEditActivity mActivity;
    /**
     * Membership relies on BookCollection's equals and hashCode, as does indexOf in
     * deleteSelectedItems.
     */
    private Set<BookCollection> mSelectedBook = new HashSet<>();
    /**
     * Changed only by setSelectedAll; tapping single rows does not update it.
     */
    private boolean isSelectedAll;

    public BookShelfEditAdapter(OnItemSelectedListener listener) {
        this.mSelectedListener = listener;
        this.mActivity = (BookShelfEditActivity) listener;
        this.mBookList = new ArrayList<>();
    }

    public void setBookList(List<BookCollection> bookList) {
        this.mBookList = bookList;
        notifyDataSetChanged();
    }

    public boolean isSelectedAll() {
        return isSelectedAll;
    }

    /**
     * Each position is looked up against the list as it stands after earlier removals. Example:
     * [A,B,C] with {A,C} selected, A first: A at 0 is removed, leaving [B,C], then C is found at
     * 1. Every selected book must still be in the list, since an index of -1 would make remove
     * throw.
     */
    public void deleteSelectedItems() {
        Set<BookCollection> delList = new HashSet<>();
        for (BookCollection book : mSelectedBook) {
            int pos = mBookList.indexOf(book);
            mBookList.remove(pos);
            delList.add(book);
            notifyItemRemoved(pos);
        }
        // A separate set is passed so that clearing mSelectedBook on the next line does not empty
        // what the listener received.
        mSelectedListener.onItemsDeleted(delList);
        mSelectedBook.clear();
    }

    /**
     * true adds every listed book to the selection; false inverts it. Example: with all 3 books
     * selected, inverting removes each one and leaves 0.
     */
    public void setSelectedAll(boolean selectedAll) {
        isSelectedAll = selectedAll;
        if (selectedAll) {
            mSelectedBook.addAll(mBookList);
        } else {
            inverseSelection();
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles each listed book: selected ones are dropped and the rest are added.
     */
    public void inverseSelection() {
        for (BookCollection book : mBookList) {
            if (mSelectedBook.contains(book)) {
                mSelectedBook.remove(book);
            } else {
                mSelectedBook.add(book);
            }
        }
    }

    public void clearSelected() {
        mSelectedBook.clear();
    }

    public int getSelectedItemCount() {
        return mSelectedBook.size();
    }

    @NonNull
    @Override
    public BookShelfEditAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookShelfEditAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.book_shelf_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookShelfEditAdapter.ViewHolder holder, int position) {
        BookCollection bookCollection = mBookList.get(position);

        Glide.with(holder.itemView)
                .load(bookCollection.getPicUrl())
                .into(holder.ivCover);

        holder.tvBookName.setText(bookCollection.getName());
        holder.tvReadingStatus.setText(bookCollection.getHistoryChapterName());

        // The mode is read again on every bind, which is why mode changes must be followed by
        // notifyDataSetChanged.
        if (mActivity.isInEditMode) {
            holder.ivChooseStatus.setVisibility(View.VISIBLE);
            holder.ivShade.setVisibility(View.VISIBLE);
            // The check mark is set from the set on each bind, so a recycled holder never keeps
            // another book's mark.
            if (mSelectedBook.contains(bookCollection)) {
                holder.ivChooseStatus.setSelected(true);
            } else {
                holder.ivChooseStatus.setSelected(false);
            }
        } else {
            holder.ivShade.setVisibility(View.GONE);
            holder.ivChooseStatus.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind and captures this row's book. The row's own
        // check-mark state decides whether the book is added to or removed from the set.
        holder.itemView.setOnClickListener(view -> {
            if (mActivity.isInEditMode) {
                if (holder.ivChooseStatus.isSelected()) {
                    holder.ivChooseStatus.setSelected(false);
                    mSelectedBook.remove(bookCollection);
                    mSelectedListener.onItemSelected();
                } else {
                    holder.ivChooseStatus.setSelected(true);
                    mSelectedBook.add(bookCollection);
                    mSelectedListener.onItemSelected();
                }
            } else {
                mSelectedListener.onItemClicked(bookCollection);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports 0 instead of failing if the list is null.
        return mBookList == null ? 0 : mBookList.size();
    }

    /**
     * Implemented by BookShelfEditActivity, which receives row taps, selection changes and
     * deletions.
     */
    interface OnItemSelectedListener {
        void onItemClicked(BookCollection bookCollection);

        void onItemSelected();

        void onItemDeleted(BookCollection bookCollection);

        void onItemsDeleted(Set<BookCollection> delList);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_shade)
        ImageView ivShade;
        @BindView(R.id.iv_choose_status)
        ImageView ivChooseStatus;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.tv_reading_status)
        TextView tvReadingStatus;
        @BindView(R.id.book_shelf_item_group)
        FrameLayout bookShelfItemGroup;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewHolder binding.
            ButterKnife.bind(this, itemView);
        }
    }

}
