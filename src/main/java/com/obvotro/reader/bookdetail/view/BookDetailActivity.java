/*
 * Shows one book's details in a single RecyclerView filled by BookDetailPresenter through the
 * IBookDetailView callbacks, with a bottom bar to start reading or add the book to the shelf. The
 * bottom bar stays hidden and unclickable until initViewData delivers the first list. On API 21
 * and above, the layout draws under a transparent status bar, and scrolling blends the title bar
 * and status bar colors. Item clicks from the adapter go to the presenter, and commenting and
 * liking first require a login. Shelf state lives in a static flag so that onStart can restore the
 * button, and onNewIntent reloads the screen for another book.
 */
package com.obvotro.reader.bookdetail.view;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.LoginResult;
import com.obvotro.reader.base.ObvotroBaseActivity;
import com.obvotro.reader.bookdetail.iview.IBookDetailView;
import com.obvotro.reader.bookdetail.presenter.BookDetailPresenter;
import com.obvotro.reader.bookshelf.listener.OnItemClickListener;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.mine.listener.LoginListener;
import com.obvotro.reader.mine.login.LoginFragment;
import com.obvotro.reader.utils.ErrorUtils;
import com.obvotro.reader.utils.ViewSizeUtils;
import com.obvotro.reader.utils.log.DLog;
import com.obvotro.reader.utils.log.RsLog;
import com.obvotro.reader.view.TitleLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 书籍详情页
 */

public class BookDetailActivity extends ObvotroBaseActivity<BookDetailPresenter> implements
        IBookDetailView, OnItemClickListener {
    private static final String TAG = "BookDetailActivity-App";
    /**
     * Set from the "book_id" intent extra at the end of initView. initPresenter and initData pass
     * on whatever value it holds when they run.
     */
    private String mBookId;
    /**
     * Created the first time the comment input is tapped, then reused.
     */
    private CommentInputDialog mDialog;
    @BindView(R.id.add_to_book_shelf_text)
    TextView mAddToShelfText;
    @BindView(R.id.title_layout)
    TitleLayout mActionView;
    @BindView(R.id.book_detail_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.start_read_text)
    TextView mStartReadText;
    ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * 是否添加到书架
     */
    public static boolean sIsAddedBookCollection = false;

    private BookDetailAdapter mAdapter = new BookDetailAdapter(this);


    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BookDetailPresenter(this, mBookId);
    }

    @Override
    public void initData() {
        mPresenter.init(mBookId);
    }

    @Override
    protected void initStatusBar() {
    }

    @Override
    protected void initView() {
        // Kept invisible until initViewData shows it.
        findViewById(R.id.bottom_view).setVisibility(View.INVISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        // Layout under the status bar and a transparent status bar are used only on API 21 and
        // above, and the scroll-driven color fade is added only there.
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                    int color = ContextCompat.getColor(BookDetailActivity.this, R.color
                            .colorPrimaryDark_transparent);
                    int endColor = ContextCompat.getColor(BookDetailActivity.this, R.color
                            .colorPrimaryDark);
                    int startActionColor = ContextCompat.getColor(BookDetailActivity.this, R.color
                            .action_view_start_color);
                    int endActionColor = ContextCompat.getColor(BookDetailActivity.this, R.color
                            .action_view_end_color);

                    // Scroll distance over which the colors fade from their start values to their
                    // end values.
                    int dimenPx = (int) getResources().getDimension(R.dimen.qb_px_386);

                    int dy1 = ViewSizeUtils.getRecyclerViewDy(mRecyclerView);

                    // 滚动距离在 dimenPx 内时按比例渐变标题栏和状态栏颜色
                    if (dy1 >= 0 && dy1 <= dimenPx) {
                        int start = 0;
                        int end = dimenPx;
                        // If dimenPx were 400 and dy1 were 100, fraction would be 0.25, putting
                        // both colors a quarter of the way to their end colors. Past dimenPx the
                        // end colors are used. A negative dy1 matches neither branch and keeps the
                        // start colors.
                        float fraction = (float) (dy1 - start) / (end - start);
                        RsLog.d("fraction == " + fraction);
                        color = (int) argbEvaluator.evaluate(fraction, color, endColor);
                        startActionColor = (int) argbEvaluator.evaluate(fraction, startActionColor,
                                endActionColor);
                    } else if (dy1 >= 0) {
                        color = endColor;
                        startActionColor = endActionColor;
                    }
                    mActionView.setBackgroundColor(startActionColor);
                    if (Build.VERSION.SDK_INT >= 21) {
                        BookDetailActivity.this.getWindow().setStatusBarColor(color);
                    }
                }
            });
        }
        final BookDetailActivity activity = this;
        // The title bar's right button starts sharing through the presenter, and results are
        // reported to shareListener.
        mActionView.setRightClickListener(view -> {
            activity.mPresenter
                    .share(activity, activity.shareListener);
        });

        // Starting to read and adding to the shelf stay disabled until book data arrives.
        setClickable(false);
        mAddToShelfText.setClickable(false);
        mBookId = getIntent().getStringExtra("book_id");
    }

    /**
     * 设置底部开始阅读按钮是否可点击
     */
    private void setClickable(boolean clickable) {
        mStartReadText.setClickable(clickable);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void initViewData(List<Object> list) {
        // The first data enables the bottom bar and makes it visible.
        setClickable(true);
        findViewById(R.id.bottom_view).setVisibility(View.VISIBLE);
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();
        // Returns to the top after each full reload, including one from onNewIntent.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, which needs them to finish share flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享的响应事件
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d(TAG, "onStart: ");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            platform.toSnsPlatform();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    public void showProgress() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void refreshAddToShelfBtn(boolean isAdded) {
        // Written to the static flag so that onStart, including on other instances, can show the
        // same state.
        sIsAddedBookCollection = isAdded;
        if (isAdded) {
            mAddToShelfText.setText(R.string.already_in_book_shelf);
        } else {
            mAddToShelfText.setText(R.string.add_to_book_shelf);
        }
        // The button accepts taps only while the book is not on the shelf.
        mAddToShelfText.setClickable(!isAdded);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applies the static flag again each time the screen becomes visible, in case the shelf
        // state changed while the screen was stopped.
        if (sIsAddedBookCollection) {
            mAddToShelfText.setText(R.string.already_in_book_shelf);
        } else {
            mAddToShelfText.setText(R.string.add_to_book_shelf);
        }
        mAddToShelfText.setClickable(!sIsAddedBookCollection);
    }

    @Override
    public void refreshRecyclerItem(List<Object> data, int index) {
        mAdapter.setList(data);
        // The whole list is replaced, but only the item at index is rebound.
        mAdapter.notifyItemChanged(index);
    }

    @Override
    public void refreshLike(int likeNumber) {
        // The like row is looked up at adapter position 1. If that row is not laid out,
        // findViewByPosition returns null and nothing changes. The icon follows the count, not a
        // liked flag: 0 shows the unliked icon, and 3 shows the liked one.
        View itemView = mRecyclerView.getLayoutManager().findViewByPosition(1);
        if (itemView != null) {
            TextView likeText = itemView.findViewById(R.id.like_text);
            if (likeNumber == 0) {
                likeText.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.ic_unlike),
                        null, null, null);
            } else {
                likeText.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.ic_liked),
                        null, null, null);
            }
            likeText.setText(String.valueOf(likeNumber));
        }
    }

    /**
     * Connected to the two bottom views through BookDetailActivity_ViewBinding.
     */
    @OnClick({R.id.start_read_text, R.id.add_to_book_shelf_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_to_book_shelf_text:
                mPresenter.addToBookShelf2();
                break;
            case R.id.start_read_text:
                mPresenter.startToReader(this);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DLog.d(TAG, "onNewIntent ...");

        // Sends the new intent's book id straight to the presenter.
        mPresenter.init(intent.getStringExtra("book_id"));
        // The title bar goes back to its start color to match the reload, which scrolls back to
        // the top.
        int startColor = ContextCompat.getColor(this, R.color
                .action_view_start_color);
        mActionView.setBackgroundColor(startColor);
    }

    /**
     * The custom enter animation is applied only when the caller is an Activity.
     */
    public static void startDetailActivity(Context context, String bookId) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("book_id", bookId);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.anim_detail_enter, R.anim.anim_no);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation pairs with the enter animation used in startDetailActivity.
        overridePendingTransition(R.anim.anim_no, R.anim.anim_detail_exit);
    }

    /**
     * Acts on the id of the clicked child view. position is used only for detail_watching_item.
     */
    @Override
    public void onItemClicked(RecyclerView.Adapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.detail_comment:
                mPresenter.startCatalogueActivity(this);
                break;
            case R.id.input_comment_text:
                if (isAlreadyLogin()) {
                    // Text submitted from the dialog is passed to the presenter's publishComment.
                    if (mDialog == null) {
                        final BookDetailActivity activity = this;
                        mDialog = new CommentInputDialog(this, s -> {
                            activity.mPresenter.publishComment(activity, s);
                        });
                    }
                    mDialog.show();
                }
                break;
            case R.id.like_text:
                if (isAlreadyLogin()) {
                    mPresenter.like();
                }
                break;
            case R.id.more_evaluate:
                mPresenter.startComment();
                break;
            case R.id.detail_update_time:
                mPresenter.startToReaderLastChapter(this);
                break;
            case R.id.detail_watching_item:
                mPresenter.startToBookDetail(position);
                break;
        }
    }

    /**
     * Only dismisses the login fragment. The action that needed the login is not run again, so the
     * user has to tap once more.
     */
    private LoginListener loginListener = new LoginListener() {
        @Override
        public void onSuccess(LoginResult<LoginData> result) {
            LoginFragment.getInstance().dismiss();
        }

        @Override
        public void onError(Throwable e) {
            ErrorUtils.showError(e);
        }
    };

    /**
     * Returns the current login state. When logged out, it also shows the login fragment with
     * loginListener attached.
     */
    private boolean isAlreadyLogin() {
        boolean isLogin = UserInstance.isLogin();
        if (!isLogin) {
            LoginFragment.getInstance().setLoginListener(loginListener);
            LoginFragment.getInstance().show(getSupportFragmentManager(),
                    "LoginFragment");
        }
        return isLogin;
    }
}
