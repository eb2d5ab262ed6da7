/*
 * Fills a vertical detail list whose row kind depends only on position. The first row shows a
 * book's info over a blurred, gradient-covered copy of its cover. The second row shows one comment
 * or a no-comment notice, and each later row holds a horizontal list of recommended books. The
 * background blur needs both the loaded cover bitmap and the measured size of the background view;
 * whichever arrives second runs scaleClipBitmap and the blur, with width, height and postBitmap
 * shared through adapter fields. Every click in any row goes to the one listener given at
 * construction, with this adapter as the source.
 */
package com.obvotro.reader.bookdetail.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.api.entry.CommentBean;
import com.obvotro.reader.api.entry.TypeBean;
import com.obvotro.reader.bookshelf.listener.OnItemClickListener;
import com.obvotro.reader.utils.DateUtils;
import com.obvotro.reader.utils.log.DLog;
import com.vansuita.gaussianblur.GaussianBlur;

import java.util.List;

public class BookDetailAdapter extends RecyclerView.Adapter {

    private OnItemClickListener listener;
    /**
     * Row data, read by index: 0 must hold a BookDetailBean, 1 a CommentBean or null, and 2 onward
     * a List of TypeBean; other types fail the casts in onBindViewHolder. A null list counts as
     * empty in getItemCount.
     */
    private List<Object> mList;
    /**
     * Measured pixel size of the background image; both stay 0 until its first real layout and are
     * shared by every bind and by the cover load callback.
     */
    private int width;
    private int height;
    /**
     * Cover bitmap parked by the load callback when it arrives before the background has a size,
     * so that the layout listener can blur it; it stays set after use.
     */
    private Bitmap postBitmap;

    /**
     * Row kinds returned by getItemViewType, which picks them by position alone.
     */
    private static final int TYPE_BASIC_INFO = 0;
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_RECOMMEND = 2;

    public BookDetailAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates the layout for the row kind; getItemViewType only returns these three values, so
     * holder is always set before it is returned.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_BASIC_INFO:
                View basicInfoLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_basic_info, parent ,false);
                holder = new BaseInfoViewHolder(basicInfoLayout);
                break;
            case TYPE_COMMENT:
                View commentLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_evaluate, parent, false);
                holder = new EvaluateViewHolder(commentLayout);
                break;
            case TYPE_RECOMMEND:
                View horizontalRecyclerView =  LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_horizontal_recycler_view,parent,false);
                holder = new RecommendHolder(horizontalRecyclerView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The kind is derived again from the position, so the holder created for that kind and the
        // data at that index must follow the same index rule.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_BASIC_INFO:
                BookDetailBean bookDetailBean = (BookDetailBean) mList.get(position);
                // A null info entry leaves the row showing whatever it was last bound with.
                if (bookDetailBean ==null){
                    break;
                }
                final BaseInfoViewHolder baseInfoViewHolder = (BaseInfoViewHolder) viewHolder;
                // Holders are reused, so the listener left by an earlier bind is removed first;
                // otherwise each rebind would add one more listener, and each would run the blur
                // on layout.
                if (baseInfoViewHolder.bgLayoutListener != null) {
                    baseInfoViewHolder.bookBg.removeOnLayoutChangeListener(baseInfoViewHolder.bgLayoutListener);
                }
                baseInfoViewHolder.bgLayoutListener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        DLog.d(BookDetailAdapter.class.getSimpleName(), "left,right,top,bottom == " + left +"," + top+","+ right + ","+ bottom);
                        // only on the first real layout of the background image
                        if (oldRight == 0 && right != 0 && oldBottom == 0 && bottom != 0){
                            // Example: a layout with left 0, top 0, right 1080 and bottom 600
                            // stores width 1080 and height 600.
                            width = right-left;
                            height = bottom -top;
                            // If the cover loaded first it is waiting in postBitmap; now that the
                            // size is known it is resized and handed to GaussianBlur, which puts
                            // the blurred result into bookBg.
                            if (postBitmap != null && !postBitmap.isRecycled()) {
                                Bitmap bitmap = scaleClipBitmap(postBitmap, width, height);
                                GaussianBlur.with(viewHolder.itemView.getContext())
                                        .radius(20)
                                        .size(790.0f)
                                        .put(bitmap, baseInfoViewHolder.bookBg);
                            }
                        }
                    }
                };
                baseInfoViewHolder.bookBg.addOnLayoutChangeListener(baseInfoViewHolder.bgLayoutListener);
                // The placeholder shows while loading and also stays when the load fails.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_place)
                        .error(R.drawable.ic_place);
                // The cover URL is loaded twice: once as a drawable into the small cover with a
                // cross-fade, and once as a raw bitmap for the blurred background below.
                Glide.with(viewHolder.itemView).load(bookDetailBean.getCoverUrl()).apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(baseInfoViewHolder.bookPic);
                Glide.with(viewHolder.itemView).asBitmap().load(bookDetailBean.getCoverUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        DLog.d(BookDetailAdapter.class.getSimpleName(), "Glide onResourceReady  width:" + BookDetailAdapter.this.width);
                        // Blurs directly only when the background has already been measured;
                        // otherwise the bitmap is left for the layout listener, so the blur runs
                        // when the later of load and layout finishes.
                        if (BookDetailAdapter.this.width >0 && BookDetailAdapter.this.height> 0) {
                            Bitmap bitmap = scaleClipBitmap(resource, BookDetailAdapter.this.width, BookDetailAdapter.this.height);
                            GaussianBlur.with(viewHolder.itemView.getContext())
                                    .radius(20)
                                    .size(790.0f)
                                    .put(bitmap, baseInfoViewHolder.bookBg);
                        }else {
                            // size not known yet, blurred once the layout is done
                            postBitmap = resource;
                        }
                    }
                });

                baseInfoViewHolder.bookTitle.setText(bookDetailBean.getNovelName());
                baseInfoViewHolder.bookSub.setText(bookDetailBean.getAuthorName());
                // Integer division drops the remainder, e.g. 1,234,567 words shows 123 followed by
                // the unit string.
                baseInfoViewHolder.bookWordNum.setText(bookDetailBean.getTotalWord() / 10000 + viewHolder.itemView.getContext().getString(R.string.character_unit));
                baseInfoViewHolder.parentCategory.setText(bookDetailBean.getParentCategoryName());
                baseInfoViewHolder.category.setText(bookDetailBean.getCategoryName());
                baseInfoViewHolder.descText.setContent(bookDetailBean.getNovelDescription());
                // An empty chapter name leaves the view's current text in place.
                if (!TextUtils.isEmpty(bookDetailBean.getUpdateChapterName())){
                    baseInfoViewHolder.updateCategory.setText(bookDetailBean.getUpdateChapterName());
                }
                // The same update time fills two views: the update line here and commentTime on
                // the chapter-count line.
                baseInfoViewHolder.updateTime.setText(DateUtils.getTheDayFromNow(bookDetailBean.getUpdateTime()));
                // Puts the chapter count inside fixed text, e.g. 56 becomes 共56章.
                baseInfoViewHolder.commentSum.setText("共" + String.valueOf(bookDetailBean.getChapterNum()) + "章");
                baseInfoViewHolder.commentTime.setText(DateUtils.getTheDayFromNow(bookDetailBean.getUpdateTime()));
                break;
            case TYPE_COMMENT:
                EvaluateViewHolder evaluateViewHolder = (EvaluateViewHolder) viewHolder;
                // A null comment entry means there is no comment: the comment widgets are hidden
                // but keep their space, the text is cleared and the notice is shown.
                if (mList.get(position) == null){
                    evaluateViewHolder.evaluateDate.setVisibility(View.INVISIBLE);
                    evaluateViewHolder.likeText.setVisibility(View.INVISIBLE);
                    evaluateViewHolder.userHead.setVisibility(View.INVISIBLE);
                    evaluateViewHolder.userName.setVisibility(View.INVISIBLE);
                    evaluateViewHolder.moreEvaluate.setVisibility(View.INVISIBLE);
                    evaluateViewHolder.evaluateContent.setText("");
                    evaluateViewHolder.noCommentText.setVisibility(View.VISIBLE);
                    break;
                }else {
                    // This branch restores everything the null branch hid, because a reused holder
                    // may have been bound to a null entry before.
                    evaluateViewHolder.evaluateDate.setVisibility(View.VISIBLE);
                    evaluateViewHolder.likeText.setVisibility(View.VISIBLE);
                    evaluateViewHolder.userHead.setVisibility(View.VISIBLE);
                    evaluateViewHolder.userName.setVisibility(View.VISIBLE);
                    evaluateViewHolder.moreEvaluate.setVisibility(View.VISIBLE);
                    evaluateViewHolder.noCommentText.setVisibility(View.GONE);
                }
                CommentBean commentBean = (CommentBean) mList.get(position);
                Glide.with(viewHolder.itemView).load(commentBean.getHeadPic()).into(evaluateViewHolder.userHead);
                evaluateViewHolder.userName.setText(commentBean.getUserName());
                evaluateViewHolder.evaluateContent.setText(commentBean.getContent());
                evaluateViewHolder.evaluateDate.setText(DateUtils.getTheDayFromNow(commentBean.getCreateDate()));
                evaluateViewHolder.likeText.setText(String.valueOf(commentBean.getLikeNum()));
                // isLike 0 shows the unliked icon; any other value shows the liked one.
                if (commentBean.getIsLike() == 0){
                    evaluateViewHolder.likeText.setCompoundDrawablesWithIntrinsicBounds(viewHolder.itemView.getContext().getResources().getDrawable(R.drawable.ic_unlike),null, null, null);
                }else {
                    evaluateViewHolder.likeText.setCompoundDrawablesWithIntrinsicBounds(viewHolder.itemView.getContext().getResources().getDrawable(R.drawable.ic_liked),null, null, null);
                }
                break;
            case TYPE_RECOMMEND:
                // Unchecked cast: rows from index 2 on must hold a List of TypeBean; a null list
                // gives the inner adapter zero items.
                List<TypeBean> list = (List<TypeBean>) mList.get(position);
                RecommendHolder holder = (RecommendHolder)viewHolder;
                // A new inner adapter is created on every bind and captures this row's list.
                holder.recyclerView.setAdapter(new RecyclerView.Adapter() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                        return new ItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_watching_item, viewGroup, false));
                    }
                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                        ItemHolder itemHolder = (ItemHolder) viewHolder;
                        TypeBean typeBean = list.get(i);
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.ic_place)
                                .error(R.drawable.ic_place);
                        Glide.with(itemHolder.itemView).load(typeBean.getCoverUrl()).apply(options)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(itemHolder.bookPic);
                        itemHolder.bookName.setText(typeBean.getNovelName());
                        itemHolder.bookAuthor.setText(typeBean.getAuthorName());
                    }
                    @Override
                    public int getItemCount() {
                        return list == null ? 0 : list.size();
                    }

                    class ItemHolder extends RecyclerView.ViewHolder{
                           private ImageView bookPic;
                           private TextView bookName;
                           private TextView bookAuthor;

                        ItemHolder(@NonNull View itemView) {
                            super(itemView);
                            bookPic = itemView.findViewById(R.id.book_pic);
                            bookName = itemView.findViewById(R.id.book_title);
                            bookAuthor = itemView.findViewById(R.id.book_author);
                            // Clicks report the outer adapter as source, but the position comes
                            // from the inner holder, so it counts within the recommended list, not
                            // among the outer rows.
                            itemView.findViewById(R.id.detail_watching_item).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listener.onItemClicked(BookDetailAdapter.this, v, getAdapterPosition());
                                }
                            });
                        }
                    }
                });
                break;
        }
    }
    /**
     * Resizes a cover to the given width and height and paints a vertical gradient over it, giving
     * the bitmap that gets blurred. Example: a 300 by 400 cover fitted to 1080 by 600 is scaled by
     * 3.6 across and 1.5 down, so the aspect ratio is not kept.
     */
    private Bitmap scaleClipBitmap(Bitmap bitmap,int width, int height){
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleX = width*1.0f/oldWidth;
        float scaleY = height*1.0f/oldHeight;
        matrix.postScale(scaleX,scaleY);
        // The full source rectangle is taken and the matrix scales it with filtering to the target
        // size.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap,0,oldHeight/2-oldHeight/2,oldWidth,oldHeight,matrix,true);
        Canvas canvas = new Canvas(newBitmap);
        // The gradient runs from y 0 to the bitmap's bottom edge, from the first color to the
        // second; CLAMP holds the end colors outside that range.
        LinearGradient linearGradient = new LinearGradient(0,0,0,newBitmap.getHeight(),1627060986,0XFFFAFAFA, Shader.TileMode.CLAMP);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(linearGradient);
        Rect rect = new Rect(0,0,newBitmap.getWidth(),newBitmap.getHeight());
        // The gradient rect spans the whole bitmap, so it is drawn over all of the scaled cover.
        canvas.drawRect(rect, paint);
        return newBitmap;
    }
    @Override
    public int getItemCount() {
        // A list that has not been set yet counts as empty.
        return null == mList ? 0 : mList.size();
    }

    public List<Object> getList() {
        return mList;
    }

    /**
     * No change notification is sent here, so the RecyclerView shows the new rows only after a
     * notify call or a fresh attach.
     */
    public void setList(List<Object> list) {
        this.mList = list;
    }

    @Override
    public int getItemViewType(int position){
        switch (position){
            case 0: {
                return TYPE_BASIC_INFO;
            }
            case 1: {
                return TYPE_COMMENT;
            }
            case 2: {
                return TYPE_RECOMMEND;
            }
        }
        return TYPE_RECOMMEND;
    }

    /**
     * Views of the info row; bgLayoutListener is kept here so the next bind can remove it.
     */
    class BaseInfoViewHolder extends RecyclerView.ViewHolder {
        ImageView bookBg;
        ImageView bookPic;
        TextView bookTitle;
        TextView bookSub;
        TextView bookWordNum;
        TextView parentCategory;
        TextView category;
        ExpandableTextView descText;
        LinearLayout updateParent;
        TextView updateCategory;
        TextView updateTime;
        LinearLayout commentParent;
        TextView commentSum;
        TextView commentTime;
        View.OnLayoutChangeListener bgLayoutListener;

        BaseInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            bookBg = itemView.findViewById(R.id.bg_image);
            bookPic = itemView.findViewById(R.id.book_pic);
            bookTitle = itemView.findViewById(R.id.book_title);
            // Bold is faked through the text paint rather than through a typeface.
            bookTitle.getPaint().setFakeBoldText(true);
            bookSub = itemView.findViewById(R.id.book_sub);
            bookWordNum = itemView.findViewById(R.id.book_word_num);
            parentCategory = itemView.findViewById(R.id.parent_category_ame);
            category = itemView.findViewById(R.id.category);
            descText = itemView.findViewById(R.id.desc_text);
            updateParent = itemView.findViewById(R.id.detail_update_time);
            updateCategory = itemView.findViewById(R.id.update_category);
            updateTime = itemView.findViewById(R.id.last_update_time);
            commentParent = itemView.findViewById(R.id.detail_comment);
            commentSum = itemView.findViewById(R.id.category_sum);
            commentTime = itemView.findViewById(R.id.update_time);
            // The chapter line and the update line report clicks to the listener with this
            // holder's position.
            commentParent.setOnClickListener(l);
            updateParent.setOnClickListener(l);
        }

        /**
         * Field initializers run before the constructor body, so l is already set when the
         * constructor attaches it.
         */
        View.OnClickListener l = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                listener.onItemClicked(BookDetailAdapter.this, v, getAdapterPosition());
            }
        };
    }

    /**
     * Views of the comment row; the compose text, the like count and the more link forward clicks,
     * and the listener receives the clicked view to tell them apart.
     */
    class EvaluateViewHolder extends RecyclerView.ViewHolder {
        TextView inputComment;
        ImageView userHead;
        TextView userName;
        TextView evaluateContent;
        TextView likeText;
        TextView evaluateDate;
        TextView moreEvaluate;
        TextView noCommentText;

        EvaluateViewHolder(@NonNull View itemView) {
            super(itemView);
            inputComment = itemView.findViewById(R.id.input_comment_text);
            userHead = itemView.findViewById(R.id.user_head);
            userName = itemView.findViewById(R.id.user_name);
            evaluateContent = itemView.findViewById(R.id.evaluate_content);
            likeText = itemView.findViewById(R.id.like_text);
            evaluateDate = itemView.findViewById(R.id.evaluate_date);
            moreEvaluate= itemView.findViewById(R.id.more_evaluate);
            noCommentText = itemView.findViewById(R.id.no_comment_text);
            inputComment.setOnClickListener(onClickListener);
            likeText.setOnClickListener(onClickListener);
            moreEvaluate.setOnClickListener(onClickListener);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(BookDetailAdapter.this, v, getAdapterPosition());
            }
        };
    }

    class RecommendHolder extends RecyclerView.ViewHolder{
        private RecyclerView recyclerView;

        RecommendHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.horizontal_recycler_view);
            // The horizontal layout manager is set once per holder, while each bind replaces the
            // adapter.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }
}
