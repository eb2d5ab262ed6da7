/*
 * Lists the signed-in user's consumption records, fetching pages of 50 from UserService and
 * appending each page to ConsumeAdapter. Three fields steer paging: page is the next page to
 * request, hasMore says whether one exists, and a non-null mLoadDisposable marks a request in
 * flight. getMoreData runs on start, on pull-to-refresh, and when scrolling stops at the last
 * item. A refresh disposes any running request and resets that state before reloading from page 0,
 * and every subscription is collected in compositeDisposable, which onDestroy disposes.
 */
package com.obvotro.reader.paycenter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.ConsumptionDataBean;
import com.obvotro.reader.api.entry.ConsumptionDetailBean;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.service.UserService;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.paycenter.m.ConsumeAdapter;
import com.obvotro.reader.utils.UserUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ConsumeRecordActivity extends BaseActivity {


    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_consume_view)
    FrameLayout mNoConsumeView;

    private ConsumeAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private UserService mService;

    CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Zero-based index of the next page to fetch, advanced only after a successful response.
     */
    private int page = 0;
    /**
     * Cleared when the server reports the last page, which makes getMoreData a no-op until a
     * refresh.
     */
    private boolean hasMore = true;
    /**
     * Non-null while a request is running, so getMoreData never starts a second request in
     * parallel.
     */
    private Disposable mLoadDisposable;

    @Override
    protected void initPresenter() {
        mService = Injection.provideUserService();
    }

    @Override
    protected void initView() {

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.btn_login_highlight));
        mSwipeRefreshLayout.setRefreshing(true);

        mAdapter = new ConsumeAdapter(this);
        mLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only once scrolling settles with the final adapter item visible; repeated
                // triggers are absorbed by the guard in getMoreData.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mLayoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    getMoreData();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Dropping the old request keeps its late response from appending stale rows, and
            // nulling the field lets the guard in getMoreData accept the reload.
            if (mLoadDisposable != null) {
                mLoadDisposable.dispose();
                mLoadDisposable = null;
            }
            mAdapter.clear();
            page = 0;
            hasMore = true;
            getMoreData();
        });
        getMoreData();
    }

    private void getMoreData() {
        // Also covers the first call from initView after the spinner was already turned on.
        if (!hasMore || mLoadDisposable != null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        String token = UserUtil.getToken();
        // Without a token nothing is requested; the spinner is stopped and the list stays as it
        // is.
        if (token.isEmpty()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        mService.consumptionRecords(token, page, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ConsumptionDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Set as soon as the subscription starts, before any data arrives, so
                        // calls made in the meantime are rejected.
                        mLoadDisposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Result<ConsumptionDataBean> consumptionDataBeanResult) {
                        mLoadDisposable = null;
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (consumptionDataBeanResult.getCode() == 0) {
                            ConsumptionDataBean dataBean = consumptionDataBeanResult.getData();
                            // Uses the server's page numbers: with pageTotal 3, page 0 gives 0 <
                            // 2, so more follows; page 2 gives 2 < 2, so it is the last.
                            hasMore = dataBean.getPage() < (dataBean.getPageTotal() - 1);
                            List<ConsumptionDetailBean> mConsumeList = dataBean.getConsumptionRecord();
                            // The empty view replaces the list only when the first page is empty;
                            // an empty later page is passed to the adapter like any other.
                            if ((mConsumeList == null || mConsumeList.size() == 0) && page == 0) {
                                mNoConsumeView.setVisibility(View.VISIBLE);
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                            } else {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                mNoConsumeView.setVisibility(View.GONE);
                                mAdapter.updateList(mConsumeList, hasMore);
                            }
                            // Runs only when the code is 0, so failed responses retry the same
                            // page next time.
                            page++;
                        } else {
                            // A non-zero result code is treated like having no records and hides
                            // the list.
                            mNoConsumeView.setVisibility(View.VISIBLE);
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Clearing the in-flight marker lets a later scroll or refresh retry the
                        // same page.
                        mLoadDisposable = null;
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ConsumeRecordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consum_record;
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
