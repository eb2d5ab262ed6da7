/*
 * Lists comments followed by one footer row whose text says whether more can be loaded. updateList
 * appends each batch to the end and, for an empty batch, redraws only the footer and only when
 * hasMore changed. clear drops the stored comments without notifying, so the RecyclerView shows
 * the change only after a later notify. A tap on the like label and a tap or long press on the
 * comment body all go to the one listener with the adapter position, and the listener tells them
 * apart by the view it receives.
 */
package com.obvotro.reader.bookdetail.model;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.CommentBean;
import com.obvotro.reader.bookshelf.listener.OnItemClickListener;
import com.obvotro.reader.utils.DateUtils;
import com.obvotro.reader.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {
    private List<CommentBean> mList = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Starts true so the footer reads "load more" before any batch arrives.
     */
    private boolean hasMore = true;
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private int normalType = 0;
    private int footType = 1;

    public CommentAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateList(List<CommentBean> list, boolean hasMore) {
        // True exactly when hasMore changes value in either direction: true to false or false to
        // true sets it, while equal values leave it false.
        boolean flag = (!this.hasMore && hasMore) || (this.hasMore && !hasMore);
        this.hasMore = hasMore;
        // Batches are appended, never replaced; starting over needs clear first.
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
        } else {
            // An empty batch changes no comment rows, so only the footer at position mList.size()
            // is redrawn, and only if its text would differ.
            if (flag) {
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Any type other than normalType gets the footer layout.
        if (i == normalType) {
            return new CommentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.commend_item_layout, viewGroup, false));
        } else {
            return new FootHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_foot_layout, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == normalType) {
            CommentViewHolder holder = (CommentViewHolder) viewHolder;
            CommentBean bean = mList.get(i);
            Glide.with(holder.itemView).load(bean.getHeadPic()).into(holder.commentHead);
            holder.commentUserName.setText(bean.getUserName());
            holder.commentTime.setText(DateUtils.getTheDayFromNow(bean.getCreateDate()));
            holder.commentLike.setText(String.valueOf(bean.getLikeNum()));
            // isLike 0 shows the unliked icon; any other value shows the liked one.
            if (bean.getIsLike() == 0) {
                holder.commentLike.setCompoundDrawablesWithIntrinsicBounds(holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_unlike), null, null, null);
            } else {
                holder.commentLike.setCompoundDrawablesWithIntrinsicBounds(holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_liked), null, null, null);
            }
            holder.commentContent.setText(bean.getContent());
            // The quoted parent line, "@name content", appears only when the parent id is
            // non-empty and its comment object is present; otherwise it is hidden so a recycled
            // row drops old text.
            if (!TextUtils.isEmpty(bean.getBookReviewCommentId()) && bean.getReviewComment() != null) {
                holder.commentParent.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                sb.append("@").append(bean.getReviewComment().getUserName()).append(" ").append(bean.getReviewComment().getContent());
                holder.commentParent.setText(sb.toString());
            } else {
                holder.commentParent.setVisibility(View.GONE);
            }
        } else {
            FootHolder holder = (FootHolder) viewHolder;
            // Footer text follows the latest hasMore passed to updateList.
            if (hasMore) {
                holder.moreText.setText("加载更多~");
            } else {
                holder.moreText.setText("没有更多了~");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the comment count because of the footer, so even with no comments
        // the list shows a single footer row.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index mList.size(), the slot just past the last comment.
        if (position == mList.size()) {
            return footType;
        }
        return normalType;
    }

    /**
     * Does not notify; the RecyclerView keeps showing the old rows until something such as
     * updateList calls notify.
     */
    public void clear() {
        mList.clear();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView commentHead;
        TextView commentUserName;
        TextView commentTime;
        TextView commentContent;
        TextView commentParent;
        TextView commentLike;

        CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            commentHead = itemView.findViewById(R.id.comment_head);
            commentUserName = itemView.findViewById(R.id.comment_user_name);
            commentTime = itemView.findViewById(R.id.comment_time);
            commentContent = itemView.findViewById(R.id.comment_content);
            commentParent = itemView.findViewById(R.id.parent_comment);
            commentLike = itemView.findViewById(R.id.comment_like);
            // The listener is called without a null check here, so this adapter needs a non-null
            // listener from its constructor.
            commentLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(CommentAdapter.this, v, getAdapterPosition());
                }
            });
            itemView.findViewById(R.id.comment_group).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemClicked(CommentAdapter.this, v, getAdapterPosition());
                    // Returning true consumes the long press, so the click listener set below does
                    // not also fire for it.
                    return true;
                }
            });
            itemView.findViewById(R.id.comment_group).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(CommentAdapter.this, v, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Holds the footer row's single text view, set in onBindViewHolder from hasMore.
     */
    class FootHolder extends RecyclerView.ViewHolder {
        TextView moreText;

        FootHolder(@NonNull View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.recycler_foot_text);
        }
    }
}
