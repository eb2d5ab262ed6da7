/*
 * Runs the book-swiping screen. It configures a SwipePlaceHolderView stack, asks SwipePresenter
 * for slides, and turns each SlideBean into a BookCard whose listener events come back here.
 * mSlideBeans mirrors the card stack in order, so its first element matches the top card and
 * supplies the toolbar title; addSwipeList appends to both, and the item-removed listener pops the
 * head. A right swipe asks the presenter to add the book to the wish list, and a refused add is
 * undone. When the stack empties, the screen shows the stored error if there is one, or otherwise
 * the progress bar until more cards arrive.
 */
package com.obvotro.reader.tinder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.listeners.ItemRemovedListener;
import com.obvotro.reader.R;
import com.obvotro.reader.data.tinder.tinder.SlideBean;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.reader.utils.ScreenUtils;
import com.obvotro.reader.tinder.carddetail.CardDetailActivity;
import com.obvotro.reader.tinder.favorites.FavoritesActivity;
import com.obvotro.reader.utils.ErrorUtils;
import com.obvotro.reader.utils.StatusBarUtil;

import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class SwipeActivity extends AppCompatActivity implements ISwipeView {

    private static final String TAG = "SwipeActivity-App";

    public static final int REQUEST_SWIPE = 1;

    private StatusBarUtil statusBarUtil = StatusBarUtil.getInstance();

    @BindView(R.id.rl_activity_swipe)
    RelativeLayout rlActivitySwipe;

    @BindView(R.id.progress_bar)
    LinearLayout progressBar;

    @BindView(R.id.progress_bar_text)
    TextView progressBarText;

    @BindView(R.id.fl_error_container)
    FrameLayout flErrorContainer;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.tv_favorites_count)
    TextView tvFavoritesCount;

    @BindView(R.id.swipe_view)
    SwipePlaceHolderView swipeView;

    @BindView(R.id.rl_collect_or_not)
    RelativeLayout rlCollectOrNot;

    private SwipePresenter mPresenter;

    private List<SlideBean> mSlideBeans = new ArrayList<>();

    private boolean firstShow = true;

    private Throwable mThrowable;

    /**
     * Stays an empty string until onCreate reads the user token; most presenter calls pass it
     * along.
     */
    private String mToken="";

    /**
     * Records the direction of the latest swipe, so the item-removed listener, which receives no
     * direction, can tell a right swipe from a left one.
     */
    private boolean isLastSwipeIn;

    /**
     * Set by a right swipe that the presenter refused because the wish list is full.
     */
    private boolean isLastSwipeRefused;

    private BookCard.onCardInteractionListener mInteractionListener = new BookCard.onCardInteractionListener() {

        @Override
        public void onLeftSwiped(SlideBean slideBean) {
            isLastSwipeIn = false;
        }

        @Override
        public void onRightSwiped(SlideBean slideBean) {
            isLastSwipeIn = true;
            // addToShoppingCart returns false when it refuses the book, and the negation stores
            // that refusal for the item-removed listener to act on.
            isLastSwipeRefused = !mPresenter.addToShoppingCart(slideBean, mToken);
        }

        @Override
        public void onCardClicked(SlideBean slideBean) {
            Intent intent = CardDetailActivity.getStartIntent(SwipeActivity.this, slideBean);
            // Opens the detail screen for a result; in onActivityResult, resultCode 1 or 2 later
            // swipes the top card right or left.
            startActivityForResult(intent, REQUEST_SWIPE);
        }
    };

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SwipeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe);
        // Binding must come before setupCardContainerView and the toolbar text, because both use
        // the bound fields.
        ButterKnife.bind(this);
        mPresenter = new SwipePresenter(this);
        statusBarUtil.setUpStatusBar(this).build();

        tvToolbarTitle.setText("滑动选择你的喜欢的书籍");//初始化toolbarTitle的text

        setupCardContainerView();

        // The token is read before both presenter requests so that they carry it.
        mToken = UserInstance.getToken();
        mPresenter.getSwipeList(mToken);
        mPresenter.uploadLastPendingSubmissionSlideBean(mToken);

    }

    private void setupCardContainerView() {
        // Card size follows the screen. On a 1080 × 1920 pixel screen the card is (int)(0.9 ×
        // 1080) = 972 wide and (int)(0.8 × 1920) = 1536 tall, with 18 dp converted to pixels as
        // the top padding.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        int cardMarginTop = (int) ScreenUtils.convertDpToPixel(18.0F, this);

        // Three cards are shown stacked, undo is enabled for onUndoClick, and the like and dislike
        // message layouts sit at the start and end edges.
        swipeView.getBuilder()
                .setDisplayViewCount(3)
                .setHeightSwipeDistFactor(7.0F)
                .setIsUndoEnabled(true)
                .setWidthSwipeDistFactor(7.0F)
                .setSwipeDecor(new SwipeDecor().setViewWidth((int) (0.9 * screenWidth)).setViewHeight((int) (0.8 * screenHeight))
                    .setPaddingTop(cardMarginTop).setSwipeAnimFactor(1.0f).setSwipeInMsgLayoutId(R.layout.item_swipe_like).setSwipeInMsgGravity(Gravity.START).setSwipeOutMsgLayoutId(R.layout.item_swipe_dislike)
                    .setSwipeOutMsgGravity(Gravity.END).setRelativeScale(0.05f)
        );

        swipeView.addItemRemoveListener(new ItemRemovedListener() {
            @Override
            public void onItemRemoved(int count) {
                // A right swipe refused at the 20-book cap is undone. Returning early leaves
                // mSlideBeans unchanged, because the card comes back.
                if (isLastSwipeIn && isLastSwipeRefused) {
                    onUndoClick();//心愿单已满20本，撤销这次右滑
                    return;
                }
                // Removing the swiped card's bean keeps mSlideBeans matching the stack, so index 0
                // is the new top card.
                mSlideBeans.remove(0);

                // Prefetches the next batch while a few cards remain: a count of 4 triggers
                // getNextSwipeList, while a count of 5 or more does not.
                if (count < 5) {
                    android.util.Log.d(TAG, "onItemRemoved: "+ mSlideBeans.size()+ " getNextSwipeList");
                    mPresenter.getNextSwipeList(mToken);//预加载
                }

                if (mSlideBeans.size() == 0) {//卡片全部滑完
                    // Resetting firstShow makes the next addSwipeList set the title from its first
                    // card again.
                    firstShow = true;
                    // An error stored through setError takes priority over the progress bar when
                    // the stack runs out.
                    if (mThrowable != null) {
                        showError(mThrowable);
                    } else {
                        showProgress();
                    }
                } else {
                    tvToolbarTitle.setText(mSlideBeans.get(0).getNovelName());
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.loadFavoritesCount();//刷新心愿单数量
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {

    }

    @Override
    public void addSwipeList(List<SlideBean> slideBeen) {
        // Beans are appended in the same order as the cards added below, which keeps index 0
        // paired with the top card.
        mSlideBeans.addAll(slideBeen);

        for (SlideBean slideBean : slideBeen) {
            BookCard bookCard = new BookCard(swipeView, slideBean);
            swipeView.addView(bookCard.setInteractionListener(mInteractionListener));
        }

        if (firstShow && !mSlideBeans.isEmpty()) {
            // An empty batch leaves the title until the next one.
            tvToolbarTitle.setText(mSlideBeans.get(0).getNovelName());//only once
        }
        // firstShow is cleared on every call, so later batches leave the title to the item-removed
        // listener.
        firstShow = false;
        showContent();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(android.view.View.VISIBLE);
        rlCollectOrNot.setVisibility(android.view.View.GONE);
        swipeView.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showContent() {
        tvToolbarTitle.setVisibility(android.view.View.VISIBLE);
        swipeView.setVisibility(android.view.View.VISIBLE);
        rlCollectOrNot.setVisibility(android.view.View.VISIBLE);
        progressBar.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showError(Throwable throwable) {
        // The error fragment with its retry appears only for a non-null throwable, but the title
        // is cleared and the other views are hidden in both cases.
        if (throwable != null) {
            ErrorUtils.showErrorFragment(R.id.fl_error_container, getSupportFragmentManager(), new ErrorUtils.doNextCallback() {
                @Override
                public void retry() {
                    mPresenter.getSwipeList(mToken);
                }
            });

            if (throwable instanceof UnknownHostException || throwable instanceof UnknownServiceException) {

            } else if (throwable instanceof TimeoutException) {

            }
        }
        tvToolbarTitle.setText("");
        progressBar.setVisibility(android.view.View.GONE);
        rlCollectOrNot.setVisibility(android.view.View.GONE);
        swipeView.setVisibility(android.view.View.GONE);
    }

    @Override
    public void setError(Throwable throwable) {
        // Only stores the error; it is shown once the last card is removed and the stack is empty.
        mThrowable = throwable;
    }

    @Override
    public void retry() {

    }

    @Override
    public int getCardListSize() {
        return mSlideBeans.size();
    }

    @Override
    public void showFavoritesCount(String s) {
        tvFavoritesCount.setText(s);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.iv_favorites)
    void onFavoritesClick() {
        FavoritesActivity.startActivity(this);
    }

    @OnClick(R.id.iv_dislike)
    void onRejectClick() {
        swipeView.doSwipe(false);
    }

    @OnClick(R.id.iv_like)
    void onAcceptClick() {
        swipeView.doSwipe(true);
    }

    @Override
    public void onUndoClick() {
        // Brings back the last swiped card; for a refused right swipe, the item-removed listener
        // calls this and skips its own bookkeeping.
        swipeView.undoLastSwipe();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results from the detail screen replay a swipe on the top card: 1 acts like the like
        // button and 2 like the dislike button, while other codes change nothing.
        if (requestCode == REQUEST_SWIPE) {
            if (resultCode == 1) {
                swipeView.doSwipe(true);
            }
            if (resultCode == 2) {
                swipeView.doSwipe(false);
            }
        }
    }
}
