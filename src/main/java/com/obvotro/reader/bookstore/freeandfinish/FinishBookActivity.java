/*
 * Screen that pages through a book list, finished or free books depending on the action_type
 * extra, and hands each page to FinishBookAdapter. The presenter fetches pages and calls back
 * updateList, which stops the refresh spinner and appends rows. Stopping a scroll with the footer
 * in view requests the next page; pulling to refresh resets the presenter's paging and empties the
 * adapter before the reloaded first page arrives.
 */
package com.obvotro.reader.bookstore.freeandfinish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.FinishedBookBean;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.utils.log.DLog;
import com.obvotro.reader.view.DividerItemDecoration;
import com.obvotro.reader.view.TitleLayout;

import java.util.List;

public class FinishBookActivity extends BaseActivity<FinishBookPresenter> implements IFinishView {
    private static final String TAG = "FinishBookActivity";
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_layout)
    TitleLayout mTitleLayout;
    private FinishBookAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private DividerItemDecoration itemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initPresenter() {
        // The same action_type extra that startActivity puts in chooses which list the presenter
        // requests.
        presenter = new FinishBookPresenter(this, getIntent().getStringExtra("action_type"));
    }

    @Override
    protected void initView() {
        // Only "1" changes the title; any other value keeps the layout's own title.
        if ("1".equals(getIntent().getStringExtra("action_type"))) {
            mTitleLayout.setCenterText(getString(R.string.free_book));
        }
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                presenter.init();
                // Clearing right after init is in order: the response is delivered on the main
                // thread, so it cannot arrive before this handler returns, and the first page then
                // lands in an emptied list.
                mAdapter.clear();
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.btn_login_highlight));
        // Shown from the start; updateList turns it off when a page arrives.
        mSwipeRefreshLayout.setRefreshing(true);

        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new FinishBookAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    DLog.d(TAG, "lastPosition == " + mLayoutManager.findLastVisibleItemPosition() +
                    "   ,mAdapter.getItemCount() - 1== "+(mAdapter.getItemCount() - 1));
                    // The footer is the last item, so this fires when it is visible as scrolling
                    // stops; e.g. with 100 books the count is 101 and the footer is position 100.
                    if (mLayoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                        ((FinishBookPresenter) presenter).requestFinishBookList();
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                }
            }
        });

    }

    @Override
    public void updateList(List<FinishedBookBean.BooksBean> list, boolean hasMore) {
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.updateList(list, hasMore);
        // The divider is added once, on the first non-empty page, so later pages do not stack more
        // decorations.
        if (itemDecoration == null && list != null && list.size() > 0) {
            itemDecoration = new DividerItemDecoration(this);
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finish_book;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Opens this screen; type is stored as the action_type extra read by initPresenter and
     * initView.
     */
    public static void startActivity(Context context, String type) {
        Intent intent = new Intent(context, FinishBookActivity.class);
        intent.putExtra("action_type", type);
        context.startActivity(intent);

    }
}
