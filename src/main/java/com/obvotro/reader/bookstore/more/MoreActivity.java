/*
 * Shows one plate's novels as a paged list. The plate name and type arrive as intent extras from
 * start. MorePresenter fetches pages and calls back into the view methods. SeeMoreAdapter renders
 * the rows and asks for the next page through its load-more listener. The screen toggles between a
 * progress container, the list and a tap-to-retry error container; exactly one is visible at a
 * time.
 */
package com.obvotro.reader.bookstore.more;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.base.ObvotroBaseActivity;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;
import com.obvotro.reader.data.bookstore.model.MorePlateInfo;
import com.obvotro.reader.mine.IView.UserInstance;

import java.util.List;

public class MoreActivity extends ObvotroBaseActivity<MorePresenter> implements MoreAdapter.OnMoreAdapterInteractionListener,MoreContract.View{
    /**
     * Intent extra keys written by start and read back in initView.
     */
    public static final String PLATE_NAME = "plate_name";
    public static final String PLATE_TYPE = "plate_type";
    /**
     * Sent as the page size on every request, and compared in addData with the returned count to
     * detect the last page.
     */
    public static final int PAGE_NUM = 10;
    private static final String TAG = "MoreActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    LinearLayout progressBar;
    @BindView(R.id.net_error_container)
    ConstraintLayout netErrorContainer;
    private String mPlateType;
    private MoreAdapter mAdapter;
    private SeeMoreAdapter mMoreAdapter;
    boolean isLoadingMore = false;
    private int mCurrentPage = 0;

    /**
     * Gender sent with every request. It is set once in initData and reused by retries and
     * load-more, so all pages are fetched with the same value.
     */
    private String mGender;

    public static void start(Context context,String plateName,String plateType) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra(PLATE_NAME,plateName);
        intent.putExtra(PLATE_TYPE,plateType);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // colour.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }

        // The toolbar becomes the action bar. Its built-in title is hidden because the plate name
        // is shown in tvTitle, and the home-as-up arrow is enabled.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

    }

    @Override
    protected void initPresenter() {
        mPresenter = new MorePresenter(this);
    }

    @Override
    protected void initView() {
        String plateName = getIntent().getStringExtra(PLATE_NAME);
        tvTitle.setText(plateName);
        // Later reads of mPlateType, in initData and in the load-more listener, depend on this
        // assignment.
        mPlateType = getIntent().getStringExtra(PLATE_TYPE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        mMoreAdapter = new SeeMoreAdapter();
        recyclerView.setAdapter(mMoreAdapter);
        // Passing recyclerView lets the adapter fire this listener as the list scrolls toward its
        // end. loadNextData requests whatever page the presenter's counter holds.
        mMoreAdapter.setOnLoadMoreListener(() -> {
            mPresenter.loadNextData(mGender,mPlateType,PAGE_NUM);
        },recyclerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public void initData() {
        LoginData loginData = UserInstance.getLoginData();
        // Falls back to "1" when no user data is stored. Otherwise it takes the login data's
        // gender as-is.
        mGender = "1";
        if (loginData != null){
            mGender = loginData.getGender();
        }
        mPresenter.loadData(mGender,mPlateType,PAGE_NUM);
        // Tapping the error view repeats the first load. A failed request never advances the
        // presenter's page counter, so the retry asks for the same page.
        netErrorContainer.setOnClickListener(view -> {
            mPresenter.loadData(mGender,mPlateType,PAGE_NUM);
        });
    }

    @Override
    public void setData(List<MorePlateInfo> plateInfo) {

    }

    @Override
    public void showContent() {
        progressBar.setVisibility(View.GONE);
        netErrorContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        netErrorContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable e) {
        progressBar.setVisibility(View.GONE);
        netErrorContainer.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void addData(List<MorePlateInfo> plateInfo) {
        // Rows are appended before the paging decision. The size check short-circuits, so get(0)
        // is reached only when the page holds at least PAGE_NUM items. Example: ten items with
        // page index 3 and a total page count of 3 ends paging; with a total of 5, the next
        // load-more can fire.
        mMoreAdapter.addData(plateInfo);
        // The presenter raises its page counter before calling addData. Paging ends with a short
        // page or once the plate's total page count has been reached.
        if (plateInfo == null || plateInfo.size() < PAGE_NUM || mPresenter.getPageIndex() >= plateInfo.get(0).getTotalPage()){
            // loadMoreEnd stops further load-more requests. loadMoreComplete finishes the current
            // one and lets the next scroll trigger another.
            mMoreAdapter.loadMoreEnd();
        }else {
            mMoreAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadFailed() {
        // Marks the pending load-more as failed in the adapter's footer.
        mMoreAdapter.loadMoreFail();
    }

    @Override
    public void onItemClicked(String novelId) {
        // Callback from MoreAdapter.OnMoreAdapterInteractionListener; opens the detail screen for
        // the novel id.
        BookDetailActivity.startDetailActivity(this,novelId);
    }

    /**
     * BaseQuickAdapter that inflates the hot-search item layout for each MorePlateInfo and
     * provides the load-more footer used above.
     */
    class SeeMoreAdapter extends BaseQuickAdapter<MorePlateInfo,BaseViewHolder>{

        public SeeMoreAdapter() {
            super(R.layout.recycler_item_type_hot_search_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, MorePlateInfo item) {
            // Fills four text views; tv_tag1 is left as the layout defines it.
            helper.setText(R.id.tv_author,item.getNovelAuthor())
                    .setText(R.id.tv_book_intro,item.getNovelSummary())
                    .setText(R.id.tv_book_name,item.getNovelName())
                    .setText(R.id.tv_tag2,item.getNovelCategoryName());
            ImageView imageView = helper.getView(R.id.iv_cover);
            // Glide is tied to the activity, so image requests follow the activity's lifecycle.
            Glide.with(MoreActivity.this)
                    .load(item.getNovelCover())
                    .into(imageView);
            // The listener is set on every bind, so a recycled row opens the novel it currently
            // shows.
            helper.itemView.setOnClickListener(view -> BookDetailActivity.startDetailActivity(MoreActivity.this,item.getNovelId()));
        }
    }
}
