/*
 * Shows one swipe card's chapter text and lets the user like or reject it, open favorites, or open
 * the book. The card arrives as a parcelable extra under BOOK_BEAN, put there by start or
 * getStartIntent. Like and reject set RESULT_LIKE or RESULT_DISLIKE and close the screen, so a
 * caller that started it for a result learns the choice. onCreate decrypts the chapter content,
 * renders it as HTML, and asks CardDetailPresenter for the cart count, which comes back through
 * showFavoritesCount.
 */
package com.obvotro.reader.tinder.carddetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotro.reader.R;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;
import com.obvotro.reader.data.tinder.tinder.SlideBean;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.tinder.favorites.FavoritesActivity;
import com.obvotro.reader.utils.EncryptUtils;
import com.obvotro.reader.utils.StatusBarUtil;

public class CardDetailActivity extends AppCompatActivity implements ICardDetailView {
    private SlideBean mBook;
    private CardDetailPresenter mPresenter;
    /**
     * Result codes read by the starting activity. 1 and 2 differ from RESULT_OK (-1) and
     * RESULT_CANCELED (0), and closing through tvFinish sets no result.
     */
    public static final int RESULT_LIKE = 1;
    public static final int RESULT_DISLIKE = 2;
    public static final String BOOK_BEAN = "book_bean";

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_chapter_name)
    TextView tvChapterName;
    @BindView(R.id.tv_favorites_count)
    TextView tvFavoritesCount;
    private StatusBarUtil statusBarUtil = StatusBarUtil.getInstance();
    private String mToken;

    /**
     * Starts without requesting a result, so no caller receives the like or reject code.
     * getStartIntent with startActivityForResult is needed when the choice matters.
     */
    public static void start(Context context, SlideBean slideBean) {
        Intent starter = new Intent(context, CardDetailActivity.class);
        starter.putExtra(BOOK_BEAN, slideBean);
        context.startActivity(starter);
    }

    public static Intent getStartIntent(Context context, SlideBean slideBean){
        Intent starter = new Intent(context, CardDetailActivity.class);
        starter.putExtra(BOOK_BEAN, slideBean);
        return starter;
    }

    @OnClick(R.id.iv_nope)
    void doNope() {
        // The result is set before onBackPressed finishes the activity, so the caller receives
        // this code.
        setResult(RESULT_DISLIKE);
        onBackPressed();
    }

    @OnClick(R.id.iv_like)
    void doLike() {
        setResult(RESULT_LIKE);
        onBackPressed();
    }

    @OnClick(R.id.iv_favorites)
    void startToFavoritesActivity() {
        FavoritesActivity.startActivity(this);
    }

    @OnClick(R.id.iv_read)
    void doRead() {
        // Relies on mBook, which onCreate reads even when the token is empty.
        BookDetailActivity.startDetailActivity(CardDetailActivity.this, mBook.getBookId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_detail);
        ButterKnife.bind(this);

        statusBarUtil.setUpStatusBar(this).build();

        mPresenter = new CardDetailPresenter(this);
        mToken = UserInstance.getToken();
        mBook = getIntent().getParcelableExtra(BOOK_BEAN);
        // Without a token the screen keeps only its layout: no title, text or count is filled in,
        // and tvFinish gets no listener, though the ButterKnife click handlers still work.
        if (TextUtils.isEmpty(mToken)) {
            return;
        }

        tvToolbarTitle.setText(mBook.getNovelName());
        tvChapterName.setText(mBook.getChapterName());
        try {
            // Eight non-breaking spaces indent the first line. The content is decrypted with the
            // book id and chapter id.
            String v = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + EncryptUtils.decrypt(mBook.getContent(), mBook.getBookId(), mBook.getChapterId());
            // The Html.fromHtml overload that takes flags exists from API 24; older versions use
            // the one-argument form.
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                tvContent.setText(Html.fromHtml(v, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY));

            } else {
                tvContent.setText(Html.fromHtml(v));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPresenter.getCartCount(mToken);

    }

    @Override
    public void initData() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showFavoritesCount(String count) {
        // The server string is shown as given.
        tvFavoritesCount.setText(count);
    }
}
