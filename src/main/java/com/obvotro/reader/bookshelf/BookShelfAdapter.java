/*
 * Feeds the bookshelf grid from one list that mixes BookCollection entries with a single null
 * entry at the end, which is drawn as an add tile. getItemViewType turns null into TYPE_ADD and
 * anything else into TYPE_BOOK. onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. Taps and long presses on either kind of tile go to the
 * OnHolderClickedListener given to setListener, which has to be set before any tile is tapped.
 * removeItem and getFreeBooks walk the same list.
 */
package com.obvotro.reader.bookshelf;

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
import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class BookShelfAdapter extends RecyclerView.Adapter {
    private static final String TAG = "BookShelfAdapter";
    private static final int TYPE_ADD = 0;
    private static final int TYPE_BOOK = 1;

    /**
     * Book entries followed by one trailing null. The constructor and setBookList both append that
     * null, and removeItem never removes it, so the add tile stays.
     */
    private List<Object> mObjects = new ArrayList<>();

    private OnHolderClickedListener mClickedListener;

    /**
     * Replaces the whole list, then re-appends the null add entry. For example, three books give
     * four items with the add tile at position 3.
     */
    public void setBookList(List<BookCollection> data) {
        mObjects.clear();
        mObjects.addAll(data);
        mObjects.add(null);
        notifyDataSetChanged();
    }

    public void setListener(OnHolderClickedListener listener) {
        this.mClickedListener = listener;
    }

    public interface OnHolderClickedListener {
        void onAddHolderClicked();

        void onBookHolderClicked(BookCollection data);

        void onHolderLongClicked(BookCollection data);
    }

    public BookShelfAdapter() {
        mObjects.add(null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ADD) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item_add, viewGroup, false);
            return new AddHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item_book_shelf, viewGroup, false);
            return new BookHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both the holder class and the item type are checked before casting, so a holder is only
        // bound with data of its own kind.
        if (holder instanceof AddHolder && holder.getItemViewType() == TYPE_ADD) {
            AddHolder addHolder = (AddHolder) holder;
            addHolder.bind();
        }
        if (holder instanceof BookHolder && holder.getItemViewType() == TYPE_BOOK) {
            BookHolder bookHolder = (BookHolder) holder;
            BookCollection data = (BookCollection) mObjects.get(position);
            // This runs on every bind, so the id is stored each time a book tile is bound, not
            // once per list update.
            findAndStoreFreeBooks(data);
            bookHolder.bind(data);
        }
    }

    /**
     * Does nothing for a logged-out user. Otherwise it passes the user id, as a string, and the
     * book id to PreferenceUtil.saveFreeBooks.
     */
    private void findAndStoreFreeBooks(BookCollection data) {
        if (UserInstance.isLogin()) {
            PreferenceUtil.getInstance(ObvoTroApplication.getRSApplication()).saveFreeBooks(UserInstance.getLoginData().getId() + "", data.getBookId());
        }
    }

    @Override
    public int getItemCount() {
        return mObjects == null ? 0 : mObjects.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mObjects.get(position) == null) {
            return TYPE_ADD;
        } else {
            return TYPE_BOOK;
        }
    }

    class BookHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_book_status)
        TextView tvBookStatus;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.tv_reading_status)
        TextView tvReadingStatus;
        @BindView(R.id.iv_free_pic)
        ImageView ivFreePic;

        BookHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bind(BookCollection data) {
            // Cover loading is skipped when the URL is null.
            if (data.getPicUrl() != null) {
                Glide.with(itemView.getContext()).load(data.getPicUrl()).into(ivCover);
            }

            String s = getUpdateStatus(data.getWhetherUpdate());
            tvBookStatus.setText(s);
            tvBookName.setText(data.getName());
            // The badge visibility is set in both branches because holders are reused across
            // positions.
            if (data.getFreeStatus()) {
                ivFreePic.setVisibility(View.VISIBLE);
            } else {
                ivFreePic.setVisibility(View.GONE);
            }
            tvReadingStatus.setText(data.getHistoryChapterName());
            // The listeners capture this position's data at bind time. The long press returns true
            // so it consumes the event.
            itemView.setOnClickListener(v -> mClickedListener.onBookHolderClicked(data));
            itemView.setOnLongClickListener(v -> {
                mClickedListener.onHolderLongClicked(data);
                return true;
            });

        }
    }

    /**
     * Maps update codes 0 to 3 onto fixed status labels. Any other value yields an empty string,
     * so a code of 5 shows nothing.
     */
    public String getUpdateStatus(int data) {
        String status;
        if (data == 0) {
            status = "已更新";
        } else if (data == 1) {
            status = "连载中";
        } else if (data == 2) {
            status = "暂停中";
        } else if (data == 3) {
            status = "已完结";
        } else {
            status = "";
        }
        return status;
    }

    class AddHolder extends RecyclerView.ViewHolder {
        public AddHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind() {
            // The outer adapter's listener is looked up at click time, so a listener set after
            // binding is still used.
            itemView.setOnClickListener(v -> getAdapter().mClickedListener.onAddHolderClicked());
        }

        private BookShelfAdapter getAdapter() {
            return BookShelfAdapter.this;
        }
    }

    /**
     * Only BookCollection entries are compared, so the null add entry is never removed. Each match
     * is taken out and its position is reported to notifyItemRemoved.
     */
    public void removeItem(String bookId) {
        for (int i = 0; i < mObjects.size(); i++) {
            if (mObjects.get(i) instanceof BookCollection) {
                if (((BookCollection) mObjects.get(i)).getBookId().equals(bookId)) {
                    mObjects.remove(i);
                    notifyItemRemoved(i);
                }
            }
        }
    }

    //comma separated bookId_0 for free books, bookId_1 for the others
    public String getFreeBooks() {
        // The null add entry sits last, so the last book is at size - 2 and gets no trailing
        // comma. For example, [A free, B not free, null] gives "A_0,B_1".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mObjects.size(); i++) {
            Object o = mObjects.get(i);
            // Null is skipped, so the add entry contributes nothing to the string.
            if (o != null) {
                BookCollection data = ((BookCollection) o);
                if (data.getFreeStatus()) {
                    builder.append(((BookCollection) o).getBookId());
                    builder.append("_");
                    builder.append(0);
                } else {
                    builder.append(((BookCollection) o).getBookId());
                    builder.append("_");
                    builder.append(1);
                }
                if (i != mObjects.size() - 2) {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }
}
