/*
 * Feeds a RecyclerView with book rows for one store section; the constructor's type argument fixes
 * the section kind for the whole adapter. onCreateViewHolder picks the item layout and holder
 * class from that type alone, and each holder's ButterKnife.bind fills its view fields.
 * onBindViewHolder then tests the holder's class, copies the matching PlateNovels fields into it,
 * and attaches a click that opens the book's detail screen. Both steps share the list, the context
 * and the display width; setData swaps the list and getItemCount reads its size.
 */
package com.obvotro.reader.bookstore;

import android.content.Context;
import android.graphics.Paint;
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
import com.obvotro.reader.bookdetail.view.BookDetailActivity;
import com.obvotro.reader.data.bookstore.model.PlateNovels;
import com.obvotro.reader.utils.DeviceDimensionsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the raw Adapter type, so holders arrive as RecyclerView.ViewHolder and are cast after an
 * instanceof test in onBindViewHolder.
 */
public class BookStoreAdapter extends RecyclerView.Adapter {
    private static final String TAG = "BookStoreAdapter";
    private Context mContext;
    /**
     * Rows to show, matched to adapter positions by index. The list starts empty, so getItemCount
     * is 0 before setData.
     */
    private List<PlateNovels> mPlateNovels;
    /**
     * Section kind for every row of this adapter. Values 0, 1, 3, 4, 5, 6 and 7 each select a
     * holder; any other value falls back to DefaultHolder.
     */
    private int mType;
    /**
     * Display width, read once at construction; type 0 items take a quarter of it.
     */
    private final int mDisplayWidth;

    public BookStoreAdapter(Context context, int type) {
        mContext = context;
        mType = type;
        mPlateNovels = new ArrayList<>();
        mDisplayWidth = DeviceDimensionsHelper.getDisplayWidth(mContext);
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list are seen when
     * rows are counted and bound. The RecyclerView is not told here, so the caller has to request
     * a refresh. A null list makes getItemCount throw.
     */
    public void setData(List<PlateNovels> plateNovels) {
        mPlateNovels = plateNovels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (mType) {
            case 0: {
//                编辑推荐
                View view = inflater.inflate(R.layout.recycler_item_type_editor_recommend_item, parent, false);
                // Overrides the item width after inflation. On a 1080 px wide display each item is
                // 270 px, so four fit across the screen.
                view.getLayoutParams().width = mDisplayWidth / 4;
                return new BookStoreHolder(view);
            }
            case 1: {
//                限时免费
                View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_type_for_free_item, parent, false);
                return new TimeForFreeHolder(view);
            }
            case 3: {
                // Types 3 and 4 inflate the same layout but wrap it in different holders,
                // HotSearchHolder and HotSerialHolder, which fill it differently.
                View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_type_hot_search_item, parent, false);
                return new HotSearchHolder(view);
            }
            case 4: {
//                热门连载
                View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_type_hot_search_item, parent, false);
                return new HotSerialHolder(view);
            }
            case 5: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_type_best_item, parent, false);
                return new BestHolder(view);
            }
            case 6: {
//                强力推荐
                View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_type_high_force_recommend_item, parent, false);
                return new ForceRecommendHolder(view);
            }
            case 7: {
//                完本
                View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_type_finish_item, parent, false);
                return new FinishHolder(view);
            }
        }
        // Reached for type 2 and any type not listed above. DefaultHolder binds no fields and
        // matches none of the branches in onBindViewHolder, so such rows show the layout unfilled.
        return new DefaultHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_type_hot_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position indexes the current list, so the list given to setData must match the count the
        // RecyclerView last read.
        PlateNovels plateNovels = mPlateNovels.get(position);
//        编辑推荐
        if (holder instanceof BookStoreHolder) {
            BookStoreHolder newHolder = (BookStoreHolder) holder;
            // Glide loads the cover asynchronously into the ImageView. When a recycled view is
            // bound again, Glide replaces the earlier request for that view.
            Glide.with(mContext).load(plateNovels.getNovelCover()).into(newHolder.ivCover);
            newHolder.tvBookName.setText(plateNovels.getNovelName());
            newHolder.tvAuthor.setText(plateNovels.getNovelAuthor());
            // The lambda captures this row's PlateNovels. Rebinding a recycled view sets a new
            // listener, so a tap always opens the book currently shown.
            newHolder.itemView.setOnClickListener(v -> {
                BookDetailActivity.startDetailActivity(mContext, plateNovels.getNovelId());
            });
        }
//        限时免费
        if (holder instanceof TimeForFreeHolder) {
            TimeForFreeHolder newHolder = (TimeForFreeHolder) holder;
            Glide.with(mContext).load(plateNovels.getNovelCover()).into(newHolder.ivCover);
            newHolder.tvBookName.setText(plateNovels.getNovelName());
            // Shows the original price divided by 10000, followed by 元.
            newHolder.tvPrice.setText(plateNovels.getOriginalPrice() / 10000 + "元");
            // ORs the strike-through flag into the current paint flags and keeps the others, so
            // repeating it on rebind leaves the flags unchanged.
            newHolder.tvPrice.getPaint().setFlags(newHolder.tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            newHolder.itemView.setOnClickListener(v -> {
                BookDetailActivity.startDetailActivity(mContext, plateNovels.getNovelId());
            });
        }
        if (holder instanceof HotSearchHolder) {
            HotSearchHolder newHolder = (HotSearchHolder) holder;
            newHolder.tvAuthor.setText(plateNovels.getNovelAuthor());
            newHolder.tvBookName.setText(plateNovels.getNovelName());
            newHolder.tvBookIntro.setText(plateNovels.getNovelSummary());
            // Hot search rows hide the first tag and put the category name in the second.
            newHolder.tvTag1.setVisibility(View.GONE);
            newHolder.tvTag2.setText(plateNovels.getNovelCategoryName());
            Glide.with(mContext).load(plateNovels.getNovelCover()).into(newHolder.ivCover);
            newHolder.itemView.setOnClickListener(v -> {
                BookDetailActivity.startDetailActivity(mContext, plateNovels.getNovelId());
            });
        }
//        热门连载
        if (holder instanceof HotSerialHolder) {
            HotSerialHolder newHolder = (HotSerialHolder) holder;
            newHolder.tvAuthor.setText(plateNovels.getNovelAuthor());
            newHolder.tvBookName.setText(plateNovels.getNovelName());
            newHolder.tvBookIntro.setText(plateNovels.getNovelSummary());
            // Serial rows use both tags: the category first, then the score with 分 appended.
            newHolder.tvTag1.setText(plateNovels.getNovelCategoryName());
            newHolder.tvTag2.setText(plateNovels.getNovelScore() + "分");
            Glide.with(mContext).load(plateNovels.getNovelCover()).into(newHolder.ivCover);
            newHolder.itemView.setOnClickListener(v -> {
                BookDetailActivity.startDetailActivity(mContext, plateNovels.getNovelId());
            });
        }
//        完本
        if (holder instanceof FinishHolder) {
            FinishHolder newHolder = (FinishHolder) holder;
            newHolder.tvBookName.setText(plateNovels.getNovelName());
            // In the finish layout the cover view is imageView, not ivCover.
            Glide.with(mContext).load(plateNovels.getNovelCover()).into(newHolder.imageView);
            newHolder.itemView.setOnClickListener(v -> {
                BookDetailActivity.startDetailActivity(mContext, plateNovels.getNovelId());
            });
        }
        if (holder instanceof BestHolder) {
            BestHolder newHolder = (BestHolder) holder;
            Glide.with(mContext).load(plateNovels.getNovelCover()).into(newHolder.ivCover);
            newHolder.tvAuthor.setText(plateNovels.getNovelAuthor());
            newHolder.tvIntro.setText(plateNovels.getNovelSummary());
            newHolder.tvBookName.setText(plateNovels.getNovelName());
            // The category goes to tvCategory rather than to a tag view.
            newHolder.tvCategory.setText(plateNovels.getNovelCategoryName());
            newHolder.itemView.setOnClickListener(v -> {
                BookDetailActivity.startDetailActivity(mContext, plateNovels.getNovelId());
            });
        }
//        强力推荐
        if (holder instanceof ForceRecommendHolder) {
            ForceRecommendHolder newHolder = (ForceRecommendHolder) holder;
            Glide.with(mContext).load(plateNovels.getNovelCover()).into(newHolder.ivCover);
            newHolder.tvAuthor.setText(plateNovels.getNovelAuthor());
            newHolder.tvTag1.setText(plateNovels.getNovelCategoryName());
            // Opposite of hot search rows: the category takes the first tag and the second tag is
            // hidden.
            newHolder.tvTag2.setVisibility(View.GONE);
            // The follower count followed by 人在看 forms the viewer line.
            newHolder.tvNumberOfViewers.setText(plateNovels.getNovelChaseNum() + "人在看");
            newHolder.tvIntro.setText(plateNovels.getNovelSummary());
            newHolder.tvBookName.setText(plateNovels.getNovelName());
            newHolder.itemView.setOnClickListener(v -> {
                BookDetailActivity.startDetailActivity(mContext, plateNovels.getNovelId());
            });
        }
    }

    @Override
    public int getItemCount() {
        // Size of the list setData last stored, or of the empty list from the constructor.
        return mPlateNovels.size();
    }

    class BookStoreHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover) ImageView ivCover;
        @BindView(R.id.tv_score) TextView tvScore;
        @BindView(R.id.tv_book_name) TextView tvBookName;
        @BindView(R.id.tv_author) TextView tvAuthor;

        public BookStoreHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class TimeForFreeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover) ImageView ivCover;
        @BindView(R.id.tv_book_name) TextView tvBookName;
        @BindView(R.id.tv_price) TextView tvPrice;

        public TimeForFreeHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 7 rows; only the name and cover are shown.
     */
    class FinishHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view) ImageView imageView;
        @BindView(R.id.tv_book_name) TextView tvBookName;

        public FinishHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 3 rows.
     */
    class HotSearchHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover) ImageView ivCover;
        @BindView(R.id.tv_book_name) TextView tvBookName;
        @BindView(R.id.tv_book_intro) TextView tvBookIntro;
        @BindView(R.id.iv_author_icon) ImageView ivAuthorIcon;
        @BindView(R.id.tv_author) TextView tvAuthor;
        @BindView(R.id.tv_tag1) TextView tvTag1;
        @BindView(R.id.tv_tag2) TextView tvTag2;

        public HotSearchHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 4 rows. It is built on the same layout as HotSearchHolder, so that layout
     * must also hold card_view.
     */
    class HotSerialHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover) ImageView ivCover;
        @BindView(R.id.card_view) CardView cardView;
        @BindView(R.id.tv_book_name) TextView tvBookName;
        @BindView(R.id.tv_book_intro) TextView tvBookIntro;
        @BindView(R.id.iv_author_icon) ImageView ivAuthorIcon;
        @BindView(R.id.tv_author) TextView tvAuthor;
        @BindView(R.id.tv_tag1) TextView tvTag1;
        @BindView(R.id.tv_tag2) TextView tvTag2;

        public HotSerialHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 6 rows.
     */
    class ForceRecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover) ImageView ivCover;
        @BindView(R.id.tv_intro) TextView tvIntro;
        @BindView(R.id.tv_book_name) TextView tvBookName;
        @BindView(R.id.tv_author) TextView tvAuthor;
        @BindView(R.id.tv_tag1) TextView tvTag1;
        @BindView(R.id.tv_tag2) TextView tvTag2;
        @BindView(R.id.tv_number_of_viewers) TextView tvNumberOfViewers;

        public ForceRecommendHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 5 rows.
     */
    class BestHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover) ImageView ivCover;
        @BindView(R.id.tv_book_name) TextView tvBookName;
        @BindView(R.id.tv_author) TextView tvAuthor;
        @BindView(R.id.tv_category) TextView tvCategory;
        @BindView(R.id.tv_separator) TextView tvSeparator;
        @BindView(R.id.tv_intro) TextView tvIntro;

        public BestHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fallback holder with no bound fields; onBindViewHolder leaves it as inflated.
     */
    class DefaultHolder extends RecyclerView.ViewHolder {

        public DefaultHolder(@NonNull View itemView) {
            // No ButterKnife.bind call here, since the class declares no @BindView fields.
            super(itemView);
        }
    }
}
