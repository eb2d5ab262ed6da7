/*
 * Shows the logged-in user's recharge history, loading it from the pay service in pages of 200
 * records. getMoreData fetches the page numbered by page, hands the records to RechargeAdapter and
 * advances the counter. The scroll listener calls it again once the footer row is visible and the
 * list is idle. The swipe-refresh spinner is both the loading indicator and the guard against
 * overlapping requests, and every request is added to compositeDisposable so onDestroy can cancel
 * them.
 */
package com.obvotro.reader.mine.rechargerecord;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.api.entry.PayRecordBean;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.service.PayService;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.utils.log.DLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_recharge_view)
    ImageView noRechargeView;

    private PayService mService;
    /**
     * Holds each request's Disposable so onDestroy can cancel pending calls and no late result
     * touches views that are gone.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    private RechargeAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Zero-based page index; it advances only after a response that carries data, so a failed page
     * is requested again.
     */
    private int page = 0;
    /**
     * Becomes false once a page returns fewer than 200 records, after which getMoreData returns
     * without a request.
     */
    private boolean hasMore = true;

    @Override
    protected void initPresenter() {
        mService = ApiImp.getInstance().getService(PayService.class);
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is disabled; the layout is used only for its spinner.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.btn_login_highlight));
        // 将下拉刷新设置为可见
        mSwipeRefreshLayout.setRefreshing(true);
        mAdapter = new RechargeAdapter(this);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 拖动停止
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    // and that no page request is still running
                    if (mLayoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1 && !mSwipeRefreshLayout.isRefreshing()) {//加载更多
                        // A load starts only at the footer with no request in flight, because
                        // getMoreData sets the spinner before subscribing and clears it only when
                        // the request ends.
                        getMoreData();

                    }
                }
            }
        });
        // Loads the first page right away instead of waiting for a scroll.
        getMoreData();

    }

    /**
     * Fills the adapter with ten references to one sample record dated two days ago and marks it
     * as having no more pages.
     */
    private void test() {
        PayRecordBean bean = new PayRecordBean();
        bean.setBookCoin("20");
        bean.setRechargeAmount(1.0);
        // 60 * 60 * 24 * 2 * 1000 is 172,800,000 milliseconds, two days, which still fits in an
        // int.
        bean.setRechargeTime(System.currentTimeMillis() - 60 * 60 * 24 * 2 * 1000);
        List<PayRecordBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(bean);
        }
        mAdapter.updateList(list, false);
    }

    private void getMoreData() {
        if (!hasMore) {
            return;
        }
        //开始刷新
        mSwipeRefreshLayout.setRefreshing(true);
        // The page size goes as the string "200", and it must stay in step with the 200 compared
        // against below.
        mService.rechargeRecordList(UserInstance.getToken(), page, "200")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<CommonData<List<PayRecordBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Result<CommonData<List<PayRecordBean>>> result) {
                        DLog.i(RechargeRecordActivity.class.getSimpleName(), "consumption success, code == " + result.getCode());
                        if (result.getData() != null) {
                            List<PayRecordBean> list = result.getData().getData();
                            DLog.i(RechargeRecordActivity.class.getSimpleName(), "consumption success, list size == " + list.size());
                            // Only an empty first page switches to the "no records" image. An
                            // empty later page keeps the list visible and only updates the footer.
                            if (list.size() == 0 && page == 0) {
                                noRechargeView.setVisibility(View.VISIBLE);
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                            } else {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                noRechargeView.setVisibility(View.GONE);
                            }
                            // A full page means there may be more. Example: 450 records come back
                            // as 200, 200 and 50, and the third page sets hasMore to false. With
                            // exactly 400 records, one more request returns an empty page before
                            // hasMore turns false.
                            hasMore = list.size() == 200;
                            mAdapter.updateList(list, hasMore);
                            page++;
                        } else {
                            // A response with no data shows the "no records" image whichever page
                            // was requested, and page does not advance.
                            noRechargeView.setVisibility(View.VISIBLE);
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                        }
                        //关闭刷新
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DLog.i(RechargeRecordActivity.class.getSimpleName(), "consumption error, msg: " + e.getMessage());
                        e.printStackTrace();
                       // Clearing the spinner re-arms the scroll listener, so the next idle scroll
                       // at the footer retries the same page.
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
        // Disposing after super.onDestroy still runs before the activity is gone, so no queued
        // result updates its views.
        compositeDisposable.dispose();
    }

    /**
     * Starts the screen from any Context. A non-activity context would need
     * FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context,RechargeRecordActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
