/*
 * Inner list of one VIP section: shows each MyVip.DataBean as a book row with its name, intro,
 * author, two category tags and a cover image. The data list is fixed at construction, so a new
 * section needs a new adapter, and MyVipAdapter makes one on each bind. A tap on a row passes that
 * book's id to the listener given by MyVipAdapter.
 */
package com.obvotro.reader.mine.vipcenter;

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
import com.obvotro.reader.data.vip.model.MyVip;

import java.util.List;

public class MyVipContentAdapter extends RecyclerView.Adapter<MyVipContentAdapter.ContentHolder> {

    /**
     * Held by reference from MyVip.getData. It must not be null, as getItemCount calls size on it.
     */
    private final List<MyVip.DataBean> mMyVipData;
    /**
     * Set by MyVipAdapter after construction. It must be set before any row is tapped, as the
     * click handler calls it without a check.
     */
    private MyVipAdapter.OnVipAdapterInteractionListener mInteractionListener;

    MyVipContentAdapter(List<MyVip.DataBean> data) {
        this.mMyVipData = data;
    }

    void setInteractionListener(MyVipAdapter.OnVipAdapterInteractionListener mInteractionListener) {
        this.mInteractionListener = mInteractionListener;
    }

    @NonNull
    @Override
    public ContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_type_hot_search_item, parent, false);

        return new ContentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentHolder viewHolder, int position) {
        final MyVip.DataBean bean = mMyVipData.get(position);

        viewHolder.tvAuthor.setText(bean.getAuthorName());
        viewHolder.tvBookIntro.setText(bean.getDescription());
        viewHolder.tvBookName.setText(bean.getNovelName());
        viewHolder.tvTag1.setText(bean.getCatogoryName());
        viewHolder.tvTag2.setText(bean.getPcatogoryName());

        // Glide is given the application context, so the cover request is not tied to the
        // activity's lifecycle.
        Glide.with(ObvoTroApplication.getRSApplication()).load(bean.getCoverUrl()).into(viewHolder.ivCover);

        // The click listener captures this position's bean, and a later bind replaces it, so a
        // recycled row reports the book it currently shows.
        viewHolder.itemView.setOnClickListener(view -> mInteractionListener.OnItemClicked(bean.getBookId()));
    }

    @Override
    public int getItemCount() {
        return mMyVipData.size();
    }


    class ContentHolder extends RecyclerView.ViewHolder {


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

        public ContentHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder, when onCreateViewHolder builds it;
            // onBindViewHolder then only sets content.
            ButterKnife.bind(this, itemView);
        }
    }
}
