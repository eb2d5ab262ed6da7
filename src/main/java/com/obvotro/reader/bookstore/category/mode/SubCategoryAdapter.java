/*
 * Lists the books of one sub-category with a footer row after them, and opens a book's detail
 * screen when its row is tapped. Pages are appended through updateList, which also records whether
 * more exist, and the footer text follows that flag. Positions 0 to size-1 are books and position
 * size is always the footer, so even an empty list shows one row. clear empties the books without
 * notifying the RecyclerView.
 */
package com.obvotro.reader.bookstore.category.mode;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.BookCategoryBean;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;
import com.obvotro.reader.utils.log.DLog;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter {
    private List<BookCategoryBean> data = new ArrayList<>();
    /**
     * Starts true so the footer shows the load-more text before the first page arrives.
     */
    private boolean hasMore = true;
    private int normalType = 0;
    private int footType = 1;

    public void updateList(List<BookCategoryBean> list, boolean hasMore) {
        boolean hasMoreChange = false;
        // The condition is true exactly when the flag flips, in either direction.
        if ((!this.hasMore && hasMore) || (this.hasMore && !hasMore)) {
            hasMoreChange = true;
        }
        this.hasMore = hasMore;
        // New books are appended to what is already held, never replacing it; a non-empty page
        // triggers a full redraw, which also rebinds the footer.
        if (list != null && list.size() > 0) {
            data.addAll(list);
            notifyDataSetChanged();
        } else if (hasMoreChange) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == normalType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_list, parent, false);
            ViewHolder holder = new ViewHolder(itemView);
            return holder;

        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_foot_layout, parent, false);
            FootHolder holder = new FootHolder(itemView);
            return holder;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == normalType) {
            ViewHolder viewHolder = (ViewHolder) holder;
            BookCategoryBean bean = data.get(position);
            if (bean == null) return;
            // With no cover URL no image request is made, so the poster is cleared and shows the
            // placeholder instead.
            if (!TextUtils.isEmpty(bean.getCover())) {
                Glide.with(viewHolder.itemView.getContext()).load(bean.getCover()).apply(new RequestOptions().placeholder(R.drawable.ic_place).error(R.drawable.ic_place)).into(viewHolder.poster);
            } else {
                Glide.with(viewHolder.itemView.getContext()).clear(viewHolder.poster);
                viewHolder.poster.setImageResource(R.drawable.ic_place);
            }
            // Null fields are shown as empty text so a recycled row never keeps a previous book's
            // values.
            viewHolder.author.setText(bean.getAuthor() == null ? "" : bean.getAuthor());
            viewHolder.bookName.setText(bean.getBookName() == null ? "" : bean.getBookName());
            viewHolder.description.setText(bean.getDescription() == null ? "" : bean.getDescription());
        } else {
            FootHolder footHolder = (FootHolder) holder;
            if (hasMore) {
                footHolder.moreText.setText("加载更多~");
            } else {
                footHolder.moreText.setText("没有更多了~");
            }

        }

    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last book; getItemCount adds 1 for it.
        if (position == data.size()) {
            return footType;
        } else {
            return normalType;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        TextView bookName, author, description;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.book_pic_image);
            bookName = itemView.findViewById(R.id.book_name_text);
            author = itemView.findViewById(R.id.author_name_text);
            description = itemView.findViewById(R.id.book_desc_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Ignores taps that land while the row is detached or an update is pending.
                    if (position == RecyclerView.NO_POSITION) return;
                    String bookId = data.get(position).getBookId();
                    DLog.i(SubCategoryAdapter.class.getSimpleName(), "bookId == " + bookId);
                    // The suffix is appended only when absent, so an ID that already ends with it
                    // is passed unchanged.
                    if (!bookId.endsWith("yw")) {
                        bookId += "yw";
                    }
                    BookDetailActivity.startDetailActivity(v.getContext(), bookId);
                }
            });
            bookName.getPaint().setFakeBoldText(true);
            // This list never shows category labels, so they are hidden once here rather than on
            // every bind.
            itemView.findViewById(R.id.label_category_parent).setVisibility(View.GONE);
            itemView.findViewById(R.id.label_category).setVisibility(View.GONE);
        }
    }

    class FootHolder extends RecyclerView.ViewHolder {
        TextView moreText;

        FootHolder(@NonNull View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.recycler_foot_text);
        }
    }

    /**
     * Calls no notify method; rows already on screen stay until the next notify, such as one from
     * a non-empty updateList.
     */
    public void clear() {
        data.clear();
    }
}
