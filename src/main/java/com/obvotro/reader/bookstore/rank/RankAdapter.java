/*
 * Shows a paged list of ranked books, followed by one footer row whose text tells whether more
 * pages can be loaded. For a fresh list, callers call clear and then updateList. To append a page,
 * they call updateList alone. The hasMore flag passed with each page drives the footer text.
 * Tapping a book row opens that book's detail screen by its id.
 */
package com.obvotro.reader.bookstore.rank;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.TypeResultBean;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * This is an untyped adapter because it serves two holder kinds, book rows and the footer, and
 * getItemViewType picks between them by position.
 */
public class RankAdapter extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * Books in display order. Positions 0 to size-1 map here, and position size is the footer.
     */
    private List<TypeResultBean> mList = new ArrayList<>();
    //是否有更多的数据
    private boolean hasMore = true;
    /**
     * View type ids checked in onCreateViewHolder and onBindViewHolder. Only the footer position
     * gets footType.
     */
    private int normalType = 0;
    private int footType = 1;

    public RankAdapter(Context context){
        mContext = context;
    }

    /**
     * Appends newList and stores the footer state. needRefreshFoot is true only when hasMore
     * flips, for example from true to false. In that case a null or empty newList still rebinds
     * the footer row at getItemCount()-1 so its text changes. A non-empty list redraws every row,
     * which covers the footer too. An empty list with an unchanged flag redraws nothing.
     */
    public void updateList(List<TypeResultBean> newList, boolean hasMore){
        boolean needRefreshFoot = (!this.hasMore && hasMore) || (this.hasMore && !hasMore);
        this.hasMore = hasMore;
        if(newList != null && newList.size() > 0){
            mList.addAll(newList);
            notifyDataSetChanged();
        } else if(needRefreshFoot){
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void clear(){
        mList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType == normalType){
            holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rank_right_layout, parent, false));
        } else {
            holder = new FootHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_foot_layout, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == normalType){
            ViewHolder viewHolder = (ViewHolder) holder;
            // Only book positions reach this branch, so position is below mList.size().
            TypeResultBean bean = mList.get(position);
            Glide.with(mContext).load(bean.getCoverUrl()).apply(new RequestOptions().placeholder(R.drawable.ic_place)).into(viewHolder.bookPostImage);
            viewHolder.bookNameText.setText(bean.getNovelName());
            viewHolder.bookAuthorText.setText(bean.getAuthorName());
            viewHolder.bookDesText.setText(bean.getContent());
            viewHolder.bookCategoryText.setText(bean.getParentCategoryName());
        } else {
            FootHolder footHolder = (FootHolder) holder;
            // The footer text shows either the load-more prompt or the no-more prompt, depending
            // on the last hasMore given to updateList.
            if(hasMore){
                footHolder.moreText.setText("加载更多~");
            } else {
                footHolder.moreText.setText("没有更多了~");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows one row: 0 books give a count
        // of 1.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the position just past the last book; with 20 books it is position 20.
        if(position == mList.size())
            return footType;
        return normalType;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView bookPostImage;
        TextView bookNameText;
        TextView bookAuthorText;
        TextView bookCategoryText;
        TextView bookDesText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bookPostImage =  itemView.findViewById(R.id.poster_image);
            bookNameText = itemView.findViewById(R.id.book_name_text);
            bookAuthorText = itemView.findViewById(R.id.book_author_text);
            bookCategoryText = itemView.findViewById(R.id.category_text);
            bookDesText = itemView.findViewById(R.id.description_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so it follows
                    // later list changes. NO_POSITION comes back while the adapter has no settled
                    // position for this row, and then the click is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    BookDetailActivity.startDetailActivity(mContext,mList.get(position).getId());
                }
            });
        }
    }

    class FootHolder extends RecyclerView.ViewHolder{

        TextView moreText;

        FootHolder(@NonNull View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.recycler_foot_text);
        }
    }
}
