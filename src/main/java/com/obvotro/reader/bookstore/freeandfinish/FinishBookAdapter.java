/*
 * Adapter for the finished or free book list: book rows followed by one footer row whose text says
 * whether more pages follow. Pages are appended through updateList, and clear empties the list
 * without notifying. Positions 0 to size-1 are books and position size is the footer, so an empty
 * list still shows one row. Tapping a book opens its detail screen with the book's id.
 */
package com.obvotro.reader.bookstore.freeandfinish;

import android.content.Context;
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
import com.obvotro.reader.api.entry.FinishedBookBean;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FinishBookAdapter extends RecyclerView.Adapter {
    private List<FinishedBookBean.BooksBean> mList = new ArrayList<>();
    /**
     * Used for inflating rows, loading covers and starting the detail screen.
     */
    private Context mContext;
    private boolean hasMore = true;//之后还有没有数据
    private int normalType = 0;
    private int footType = 1;

    public FinishBookAdapter(Context context) {
        mContext = context;
    }

    public void updateList(List<FinishedBookBean.BooksBean> list, boolean hasMore) {
        boolean hasMoreChange = false;
        // True exactly when the flag flips between calls.
        if ((!this.hasMore && hasMore) || (this.hasMore && !hasMore)) {
            hasMoreChange = true;
        }
        this.hasMore = hasMore;
        // Pages are appended, never replaced; a non-empty page redraws everything, footer
        // included.
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
        } else if (hasMoreChange) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Does not notify the RecyclerView; the activity's refresh relies on the next updateList to
     * redraw.
     */
    public void clear() {
        mList.clear();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == normalType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_book_list, parent, false);
            NormalViewHolder holder = new NormalViewHolder(itemView);
            return holder;
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.recycler_foot_layout, parent, false);
            FootHolder holder = new FootHolder(itemView);
            return holder;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == normalType) {
            FinishedBookBean.BooksBean bean = mList.get(position);
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            // The placeholder is shown while the cover loads.
            Glide.with(mContext).load(bean.getCoverUrl()).apply(new RequestOptions().placeholder(R.drawable.ic_place))
                    .into(viewHolder.bookPicImage);
            viewHolder.bookNameText.setText(bean.getNovelName());
            viewHolder.bookAuthor.setText(bean.getAuthorName());
            viewHolder.bookDescText.setText(bean.getContent());
            String categoryName = bean.getParentCategoryName();
            // The literal string "null" is treated like an empty name, so the parent category
            // label is hidden for both.
            if (TextUtils.isEmpty(categoryName) || categoryName.equals("null")) {
                viewHolder.labelCategoryParent.setVisibility(View.GONE);
            } else {
                viewHolder.labelCategoryParent.setText(categoryName);
                viewHolder.labelCategoryParent.setVisibility(View.VISIBLE);
            }
            // The child category label is never shown in this list.
            viewHolder.labelCategory.setVisibility(View.GONE);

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
        // One extra item for the footer.
        return mList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the book count is one past the last book, the footer.
        if (position == mList.size() ) {
            return footType;
        } else {
            return normalType;
        }
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        ImageView bookPicImage;
        TextView bookNameText, bookAuthor, bookDescText, labelState, labelWordNum, labelCategoryParent, labelCategory;

        NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            bookPicImage = (ImageView) itemView.findViewById(R.id.book_pic_image);
            bookNameText = (TextView) itemView.findViewById(R.id.book_name_text);
            bookAuthor = (TextView) itemView.findViewById(R.id.author_name_text);
            bookDescText = (TextView) itemView.findViewById(R.id.book_desc_text);
            labelState = (TextView) itemView.findViewById(R.id.label_state);
            labelWordNum = (TextView) itemView.findViewById(R.id.label_word_num);
            labelCategoryParent = (TextView) itemView.findViewById(R.id.label_category_parent);
            labelCategory = (TextView) itemView.findViewById(R.id.label_category);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it follows any inserts made since the
                    // row was bound.
                    BookDetailActivity.startDetailActivity(mContext, mList.get(getAdapterPosition()).getId());

                }
            });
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
