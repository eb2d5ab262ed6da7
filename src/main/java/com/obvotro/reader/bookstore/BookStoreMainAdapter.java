/*
 * Drives the book store home list. mObjects holds one entry per row: a banner data object first, a
 * placeholder at index 1 for the entrance buttons, and plate objects after that. getItemViewType
 * turns each entry into a type constant, onCreateViewHolder inflates a matching holder, and
 * onBindViewHolder fills it. Binding gives each plate its own inner BookStoreAdapter or pager and
 * wires taps to activities or to the interaction listener. Plates with no books or an unknown show
 * type take type 111, which gets the empty layout. setData swaps in a new list and redraws every
 * row.
 */
package com.obvotro.reader.bookstore;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.CarousePicBean;
import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.assist.WebActivity;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;
import com.obvotro.reader.bookstore.category.AllCategoryActivity;
import com.obvotro.reader.bookstore.freeandfinish.FinishBookActivity;
import com.obvotro.reader.bookstore.rank.RankMainActivity;
import com.obvotro.reader.data.bookstore.model.BasicList;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is declared with the raw RecyclerView.Adapter type, so holders arrive as plain
 * ViewHolder and each bind branch casts them after checking their class or type.
 */
public class BookStoreMainAdapter extends RecyclerView.Adapter {
    private static final String TAG = "BookStoreMainAdapter";

    /**
     * 限时免费
     */
    public static final int TYPE_FOR_FREE = 1;

    /**
     * VIP专区
     */
    public static final int TYPE_VIP_ZONE = 2;

    /**
     * 热搜发现
     */
    public static final int TYPE_HOT_SEARCH = 3;

    /**
     * 热门连载
     */
    public static final int TYPE_HOT_SERIAL = 4;

    /**
     * 主推
     */
    public static final int TYPE_HIGH_FORCE_RECOMMEND = 5;

    /**
     * 精品推荐
     */
    public static final int TYPE_FINE = 6;

    /**
     * 完结精选
     */
    public static final int TYPE_FINISH = 7;

    /**
     * 主编推荐
     */
    public static final int TYPE_EDITOR_RECOMMEND = 0;

    /**
     * 说明是banner的类型
     */
    public static final int TYPE_BANNER = -2;

    /**
     * 说明是入口的类型
     */
    public static final int TYPE_ENTRANCE = -1;

    /**
     * Inner adapter of the limited-free row most recently made in onCreateViewHolder.
     * onBindViewHolder gives each row its books through the row's own holder.
     */
    private BookStoreAdapter mAdapter;
    /**
     * The constructor puts a string at index 0 and null at index 1. The string is not CommonData,
     * so getItemViewType maps it to 111 and it gets the empty layout; the null becomes the
     * entrance row. Until setData runs, the page shows only the entrance buttons.
     */
    private List<Object> mObjects;

    /**
     * This listener must be set before the first see-more or more tap, because the click handlers
     * call onMoreClicked on it directly.
     */
    private OnStoreMainAdapterInteractionListener mInteractionListener;

    /**
     * Used to inflate every row, build the layout managers and inner adapters, and start the
     * activities opened from taps.
     */
    private Context mContext;

    public BookStoreMainAdapter(Context context) {
        mContext = context;
        mObjects = new ArrayList<>();
        mObjects.add("banner");
        mObjects.add(null);
    }

    /**
     * 设置回调
     *
     * @param listener
     */
    public void setInteractionListener(OnStoreMainAdapterInteractionListener listener) {
        mInteractionListener = listener;
    }

    /**
     * Picks the layout by type. Types 3 to 7 all share recycler_item_type_hot_serial and
     * TypeFineHolder, so onBindViewHolder tells them apart by getItemViewType. Any other value,
     * 111 included, gets the empty layout in a DefaultHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            //banner布局
            return new BannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.book_store_banner_layout, parent, false));

        } else if (viewType == TYPE_ENTRANCE) {
            //入口布局
            return new EntranceHolder(LayoutInflater.from(mContext).inflate(R.layout.book_store_entrance_layout, parent, false));

        } else if (viewType == TYPE_EDITOR_RECOMMEND) {
            //主编推荐
            return new TypeEditorRecommendHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_type_editor_recommend, parent, false));
        } else if (viewType == TYPE_FOR_FREE) {
            //限时免费
            TimeForFreeHolder holder = new TimeForFreeHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_type_for_free, parent, false));
            // Only the limited-free row gets its layout manager and inner adapter here, once per
            // holder. onBindViewHolder then reuses that adapter rather than making a new one.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(manager);
            mAdapter = new BookStoreAdapter(mContext, TYPE_FOR_FREE);
            holder.recyclerView.setAdapter(mAdapter);
            // Adds 20 px of spacing to the right of every card except the last. With four books,
            // positions 0 to 2 get right = 20 and position 3 gets none. The decoration is added
            // only when the holder is made, so rebinding does not stack the spacing.
            holder.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int adapterPosition = parent.getChildAdapterPosition(view);
                    if (adapterPosition == parent.getAdapter().getItemCount() - 1) {
                        return;
                    }
                    outRect.right = 20;
                }
            });
            return holder;
        } else if (viewType == TYPE_VIP_ZONE) {
            //vip专区
            return new VIPHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_type_vip_zone, parent, false));
        } else if (viewType == TYPE_HOT_SEARCH) {
            //热搜发现

            return new TypeFineHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_type_hot_serial, parent, false));
        } else if (viewType == TYPE_HOT_SERIAL) {
            //热门连载
            return new TypeFineHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_type_hot_serial, parent, false));
        } else if (viewType == TYPE_HIGH_FORCE_RECOMMEND) {
            //主推
            return new TypeFineHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_type_hot_serial, parent, false));
        } else if (viewType == TYPE_FINE) {
            //精品推荐
            return new TypeFineHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_type_hot_serial, parent, false));
        } else if (viewType == TYPE_FINISH) {
            //完结精选
            return new TypeFineHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_type_hot_serial, parent, false));
        } else {
            //解决书籍为0的时候，隐藏这一栏
            return new DefaultHolder(LayoutInflater.from(mContext).inflate(R.layout.empty_layout, parent, false));
        }

    }

    /**
     * Binds by the entry's class, then by type. A CommonData entry fills the banner, a null entry
     * with an EntranceHolder wires the four buttons, and a BasicList entry fills the plate row for
     * its type. Any other entry, such as the constructor's string, leaves the holder as it is.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object o = mObjects.get(position);

        //处理banner
        if (o instanceof CommonData) {
            // The data is cast to a list of CarousePicBean, which is also what GlideImageLoader
            // casts each picture back to when it draws it.
            CommonData commonData = (CommonData) o;
            if (holder instanceof BannerViewHolder) {
                BannerViewHolder viewHolder = (BannerViewHolder) holder;

                final List<CarousePicBean> banners = (List<CarousePicBean>) commonData.getData();
                // An empty carousel hides the row. The other branch sets it visible again, because
                // a recycled holder may have been hidden by an earlier bind.
                if (banners.size() == 0) {
                    holder.itemView.setVisibility(View.GONE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    viewHolder.mBanner.setImages(banners);
                    // The click gives the picture's index. Type 1 opens the book detail for the
                    // bean's content, and type 2 opens WebActivity with the content and the novel
                    // name. Any other type does nothing.
                    viewHolder.mBanner.setOnBannerListener((OnBannerListener) position1 -> {
                        int type = banners.get(position1).getType();
                        CarousePicBean bean = banners.get(position1);

                        // 1: 书籍详情
                        if (type == 1){
                            BookDetailActivity.startDetailActivity(mContext,banners.get(position1).getContent());
                        }

                        // 2: 网页
                        if (type == 2){
                            WebActivity.startActivity(mContext,bean.getContent(),bean.getNovelName());
                        }


                    });
                    // start is called after the images and listener are set, so the carousel plays
                    // the list just given.
                    viewHolder.mBanner.start();
                }


            }
        }


        //入口布局
        if (o ==null && holder instanceof EntranceHolder){
            // The category and rank buttons each open their own screen. The free and finish
            // buttons open the same FinishBookActivity and are told apart only by the "1" or "0"
            // argument.
            EntranceHolder entranceHolder = (EntranceHolder) holder;

            //入口布局点击事件
            entranceHolder.llCategory.setOnClickListener(v -> AllCategoryActivity.startActivity(mContext));
            entranceHolder.llRankList.setOnClickListener(v -> RankMainActivity.startActivity(mContext));
            entranceHolder.llFree.setOnClickListener(v -> FinishBookActivity.startActivity(mContext,"1"));
            entranceHolder.llFinish.setOnClickListener(v -> FinishBookActivity.startActivity(mContext,"0"));

        }

        // 处理其它
        if (o instanceof BasicList) {
            // itemViewType, recomputed from this entry, picks the free and editor branches. The
            // TypeFineHolder and VIPHolder branches check holder.getItemViewType instead.
            BasicList list = (BasicList) o;

            //bookList
            List plateNovels = list.getPlateNovels();


            //viewType
            int itemViewType = getItemViewType(position);


            //处理限时免费
            if (itemViewType == TYPE_FOR_FREE) {
                // The cast relies on type 1 always getting a TimeForFreeHolder from
                // onCreateViewHolder, with its inner adapter already attached there.
                BookStoreMainAdapter.TimeForFreeHolder holder1 = (TimeForFreeHolder) holder;
                holder1.tvTitle.setText(list.getPlateName());
                // The holder's own inner adapter, redrawn with this plate's books.
                BookStoreAdapter freeAdapter = (BookStoreAdapter) holder1.recyclerView.getAdapter();
                freeAdapter.setData(plateNovels);
                freeAdapter.notifyDataSetChanged();

            }

            //主编推荐
            if (itemViewType == TYPE_EDITOR_RECOMMEND) {
                if (holder instanceof TypeEditorRecommendHolder) {
                    TypeEditorRecommendHolder editorHolder = (TypeEditorRecommendHolder) holder;
                    editorHolder.tvTitle.setText(list.getPlateName());
                    // A plate viewType of 0 hides see more and any other value shows it. Both
                    // branches are needed because a recycled holder may carry the other state.
                    if (list.getViewType() == 0) {
                        editorHolder.tvSeeMore.setVisibility(View.GONE);
                    } else {
                        editorHolder.tvSeeMore.setVisibility(View.VISIBLE);
                    }
                    // Editor picks get a new horizontal layout manager and a new inner adapter on
                    // every bind, replacing the previous ones.
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    editorHolder.recyclerView.setLayoutManager(manager);
                    BookStoreAdapter adapter = new BookStoreAdapter(mContext, TYPE_EDITOR_RECOMMEND);
                    editorHolder.recyclerView.setAdapter(adapter);
                    adapter.setData(plateNovels);

                    // The tap reports the name and type of the plate captured at this bind.
                    editorHolder.tvSeeMore.setOnClickListener(v -> mInteractionListener.onMoreClicked(list.getPlateName(), list.getPlateType()));

                }


            }
            //其它都是一类了 热门连载
            if (holder instanceof TypeFineHolder) {
                //完结精选
                if (holder.getItemViewType() == TYPE_FINISH) {
                    // Finished picks show their books in a 3-column grid: nine books fill three
                    // rows of three, and a tenth starts a fourth row.
                    TypeFineHolder fineHolder = (TypeFineHolder) holder;

                    if (list.getViewType() == 0) {
                        fineHolder.tvSeeMore.setVisibility(View.GONE);
                    } else {
                        fineHolder.tvSeeMore.setVisibility(View.VISIBLE);
                    }

                    fineHolder.tvTitle.setText(list.getPlateName());
                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);

                    fineHolder.recyclerView.setLayoutManager(manager);
                    BookStoreAdapter adapter = new BookStoreAdapter(mContext, getItemViewType(position));
                    fineHolder.recyclerView.setAdapter(adapter);
                    adapter.setData(plateNovels);

                    fineHolder.tvSeeMore.setOnClickListener(v -> mInteractionListener.onMoreClicked(list.getPlateName(), list.getPlateType()));

                }
                //精品推荐
                if (holder.getItemViewType() == TYPE_FINE) {
                    TypeFineHolder fineHolder = (TypeFineHolder) holder;
                    fineHolder.tvTitle.setText(list.getPlateName());
                    if (list.getViewType() == 0) {
                        fineHolder.tvSeeMore.setVisibility(View.GONE);
                    } else {
                        fineHolder.tvSeeMore.setVisibility(View.VISIBLE);
                    }

                    // A plate with this fixed name gets a fixed caption. Any other name restores
                    // the caption read from the layout when the holder was made, so the special
                    // text does not carry over into a recycled holder.
                    if (list.getPlateName().equals("精品推荐")) {
                        fineHolder.tvSeeMore.setText("错过你就蹲在墙角哭吧~");
                    } else {
                        fineHolder.tvSeeMore.setText(fineHolder.defaultSeeMoreText);
                    }
                    // The fine row and the three rows below all use a vertical list and a new
                    // inner adapter built with the row's type.
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    fineHolder.recyclerView.setLayoutManager(manager);
                    BookStoreAdapter adapter = new BookStoreAdapter(mContext, fineHolder.getItemViewType());
                    fineHolder.recyclerView.setAdapter(adapter);
                    adapter.setData(plateNovels);

                    fineHolder.tvSeeMore.setOnClickListener(v -> mInteractionListener.onMoreClicked(list.getPlateName(), list.getPlateType()));

                }
                //热搜发现
                if (holder.getItemViewType() == TYPE_HOT_SEARCH) {
                    // Hot search, main push and hot serial repeat the fine row's steps without the
                    // caption change: see-more visibility, title, vertical list, new adapter, then
                    // the tap handler.
                    TypeFineHolder hotSearch = (TypeFineHolder) holder;

                    if (list.getViewType() == 0) {
                        hotSearch.tvSeeMore.setVisibility(View.GONE);
                    } else {
                        hotSearch.tvSeeMore.setVisibility(View.VISIBLE);
                    }
                    hotSearch.tvTitle.setText(list.getPlateName());
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    hotSearch.recyclerView.setLayoutManager(manager);
                    BookStoreAdapter adapter = new BookStoreAdapter(mContext, hotSearch.getItemViewType());
                    hotSearch.recyclerView.setAdapter(adapter);

                    adapter.setData(plateNovels);

                    hotSearch.tvSeeMore.setOnClickListener(v -> mInteractionListener.onMoreClicked(list.getPlateName(), list.getPlateType()));

                }
                //主推
                if (holder.getItemViewType() == TYPE_HIGH_FORCE_RECOMMEND) {
                    TypeFineHolder hRecommend = (TypeFineHolder) holder;
                    if (list.getViewType() == 0) {
                        hRecommend.tvSeeMore.setVisibility(View.GONE);
                    } else {
                        hRecommend.tvSeeMore.setVisibility(View.VISIBLE);
                    }
                    hRecommend.tvTitle.setText(list.getPlateName());
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    hRecommend.recyclerView.setLayoutManager(manager);
                    BookStoreAdapter adapter = new BookStoreAdapter(mContext, hRecommend.getItemViewType());
                    hRecommend.recyclerView.setAdapter(adapter);

                    adapter.setData(plateNovels);

                    hRecommend.tvSeeMore.setOnClickListener(v -> mInteractionListener.onMoreClicked(list.getPlateName(), list.getPlateType()));

                }
                //热门连载
                if (holder.getItemViewType() == TYPE_HOT_SERIAL) {
                    TypeFineHolder hotSerial = (TypeFineHolder) holder;

                    if (list.getViewType() == 0) {
                        hotSerial.tvSeeMore.setVisibility(View.GONE);
                    } else {
                        hotSerial.tvSeeMore.setVisibility(View.VISIBLE);
                    }

                    hotSerial.tvTitle.setText(list.getPlateName());
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    hotSerial.recyclerView.setLayoutManager(manager);
                    BookStoreAdapter adapter = new BookStoreAdapter(mContext, hotSerial.getItemViewType());
                    hotSerial.recyclerView.setAdapter(adapter);

                    adapter.setData(plateNovels);
                    hotSerial.tvSeeMore.setOnClickListener(v -> mInteractionListener.onMoreClicked(list.getPlateName(), list.getPlateType()));

                }
            }

            // The VIP row pages through its books in a ViewPager with 12 px between pages.
            // clipToPadding false lets pages draw into the pager's padding. Each bind gives the
            // pager a new VIPGalleryAdapter.
            if (holder instanceof VIPHolder) {
                if (holder.getItemViewType() == TYPE_VIP_ZONE) {
                    VIPHolder vipHolder = (VIPHolder) holder;
                    vipHolder.tvVipZone.setText(list.getPlateName());
                    vipHolder.tvMore.setOnClickListener(v -> mInteractionListener.onMoreClicked(list.getPlateName(), list.getPlateType()));

                    vipHolder.viewPager.setClipToPadding(false);
                    //每个页面的之间的距离
                    vipHolder.viewPager.setPageMargin(12);
                    vipHolder.viewPager.setAdapter(new VIPGalleryAdapter(mContext, plateNovels));

                }
            }

            // The last row loses its bottom margin. The cast holds because RecyclerView item
            // layout params extend margin params. Only plate rows reach this check.
            if (position == getItemCount() - 1) {
                RecyclerView.MarginLayoutParams params = (RecyclerView.MarginLayoutParams) holder.itemView.getLayoutParams();
                params.bottomMargin = 0;
            }

            // Type 111 rows, which are plates with no books or an unknown show type, are hidden
            // here.
            if (holder.getItemViewType() == 111){
                holder.itemView.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public int getItemCount() {
        // A null list, which setData(null) can cause, counts as empty.
        return mObjects == null ? 0 : mObjects.size();
    }

    /**
     * The order of the checks matters. A CommonData entry is the banner at any position, even 1.
     * Otherwise position 1 is the entrance whatever it holds. A plate then maps by its show type.
     * For example, a plate with show type 4 and three books gives TYPE_HOT_SERIAL, while the same
     * plate with no books or with show type 9 gives 111. Any other entry also gives 111.
     */
    @Override
    public int getItemViewType(int position) {
        Object o = mObjects.get(position);
        if (o instanceof CommonData){
            return TYPE_BANNER;
        }

        if (position ==1){
            return TYPE_ENTRANCE;
        }

        if (o instanceof BasicList) {
            BasicList obj = (BasicList) o;
            if (obj.getPlateNovels() == null || obj.getPlateNovels().size() == 0) {
                return 111;
            } else {

                //判断布局类型
                switch (obj.getShowType()) {
                    // Each known show type is passed through unchanged, so plate show types must
                    // use the same numbers as these constants.
                    case TYPE_FOR_FREE:
                        return TYPE_FOR_FREE;
                    case TYPE_VIP_ZONE:
                        return TYPE_VIP_ZONE;
                    case TYPE_HOT_SEARCH:
                        return TYPE_HOT_SEARCH;
                    case TYPE_HOT_SERIAL:
                        return TYPE_HOT_SERIAL;
                    case TYPE_HIGH_FORCE_RECOMMEND:
                        return TYPE_HIGH_FORCE_RECOMMEND;
                    case TYPE_FINE:
                        return TYPE_FINE;
                    case TYPE_FINISH:
                        return TYPE_FINISH;
                    case TYPE_EDITOR_RECOMMEND:
                        return TYPE_EDITOR_RECOMMEND;
                    default:
                        return 111;
                }
            }
        }
        return 111;
    }


    /**
     * The adapter keeps the given list itself, not a copy, and redraws all rows. Whatever sits at
     * index 1 is treated as the entrance row unless it is CommonData.
     */
    public void setData(List<Object> books) {
        mObjects = books;
        notifyDataSetChanged();
    }

    /**
     * Holds the empty layout for type 111. Nothing is bound to it apart from hiding plate rows.
     */
    class DefaultHolder extends RecyclerView.ViewHolder {

        public DefaultHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        Banner mBanner;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills mBanner through
            // BookStoreMainAdapter$BannerViewHolder_ViewBinding, so it must run before mBanner is
            // used below.
            ButterKnife.bind(this, itemView);

            //轮播图圆角
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later, the outline gives the carousel rounded corners and
                // clipping crops the pictures to that shape. Older versions keep square corners.
                mBanner.setOutlineProvider(new CustomOutlineProvider());
                mBanner.setClipToOutline(true);
            }
            //设置图片加载器
            mBanner.setImageLoader(new GlideImageLoader(mBanner));
        }
    }

    class EntranceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_category)
        LinearLayout llCategory;
        @BindView(R.id.ll_rank_list)
        LinearLayout llRankList;
        @BindView(R.id.ll_free)
        LinearLayout llFree;
        @BindView(R.id.ll_finish)
        LinearLayout llFinish;


        public EntranceHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * 限时免费
     */
    class TimeForFreeHolder extends RecyclerView.ViewHolder {
        //时间
        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public TimeForFreeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    class TypeEditorRecommendHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_see_more)
        TextView tvSeeMore;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        public TypeEditorRecommendHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    class TypeFineHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_see_more)
        TextView tvSeeMore;

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;


        /**
         * This caption is read from the inflated layout once, in the constructor, and the fine row
         * restores it when its plate has a different name.
         */
        CharSequence defaultSeeMoreText;

        public TypeFineHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultSeeMoreText = tvSeeMore.getText();

            recyclerView.setFocusable(false);
        }

    }


    class VIPHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_vip_zone)
        TextView tvVipZone;

        @BindView(R.id.tv_more)
        TextView tvMore;

        @BindView(R.id.view_pager)
        ViewPager viewPager;

        public VIPHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declared static, so it holds no reference to the outer adapter.
     */
    static class GlideImageLoader extends ImageLoader {
        Banner mBanner;

        GlideImageLoader(Banner banner) {
            mBanner = banner;
        }

        /**
         * The banner hands over each item of the list given to setImages as path. It is cast back
         * to CarousePicBean, and its index picture is loaded with Glide using a cross-fade.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            CarousePicBean bean = (CarousePicBean) path;
            Glide.with(context)
                    .load(bean.getIndexPic())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);

        }

        @Override
        public ImageView createImageView(Context context) {
            // Each carousel page gets a new ImageView sized wrap-content on both axes.
            ImageView imageView = new ImageView(context);
            //ViewParams
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            return imageView;
        }
    }


    //图片圆角
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    class CustomOutlineProvider extends ViewOutlineProvider {

        public CustomOutlineProvider() {
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // The outline covers the whole view in its own coordinates. A view from left 30 to
            // right 330 and top 0 to bottom 200 gives a 300 by 200 rect, with corners rounded by
            // the qb_px_20 dimension.
            Rect rect = new Rect(0, 0, view.getRight() - view.getLeft(), view.getBottom() - view.getTop());
            outline.setRoundRect(rect, view.getResources().getDimension(R.dimen.qb_px_20));
        }
    }

    /**
     * The host implements this to handle see-more and more taps. It receives the tapped plate's
     * name and plate type.
     */
    public interface OnStoreMainAdapterInteractionListener {
        void onMoreClicked(String plateName, String plateType);
    }


}
