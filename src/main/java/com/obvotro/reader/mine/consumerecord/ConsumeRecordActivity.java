/*
 * Lists the user's consumption records page by page. initView builds the list and starts the first
 * load; later loads come from scrolling the footer into view or from pull-to-refresh, which first
 * clears the adapter and resets page and hasMore. getMoreData is the single request path: it
 * checks the shared page, hasMore and loading state before a request, the callbacks update it, and
 * each page is appended through ConsumeAdapter.updateList. Request subscriptions are collected and
 * disposed when the activity is destroyed.
 */
package com.obvotro.reader.mine.consumerecord;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.obvotro.reader.utils.UserUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ConsumeRecordActivity extends BaseActivity{

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_consume_view)
    FrameLayout mNoConsumeView;

    private ConsumeAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private UserService mService;

    /**
     * Holds each request subscription so onDestroy can dispose them and no callback reaches views
     * after destruction.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Next page to request, from 0; it advances only on a success code, so a failed page is
     * requested again.
     */
    private int page = 0;
    private boolean hasMore = true;
    /**
     * True while a request is in flight, so scroll and refresh triggers cannot overlap requests.
     */
    private boolean loading;

    @Override
    protected void initPresenter() {
        mService = Injection.provideUserService();
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.btn_login_highlight));
        // The spinner shows at once because initView ends with the first load.
        mSwipeRefreshLayout.setRefreshing(true);
        mAdapter = new ConsumeAdapter(this);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads when scrolling stops with the footer, the adapter's last position, on
                // screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && mLayoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount()-1) {
                    getMoreData();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(() ->{
            mAdapter.clear();
            page = 0;
            hasMore = true;
            getMoreData();
        });

        getMoreData();
    }

    private void getMoreData(){
        // Once the last page has loaded, or while a page is loading, this returns at once.
        if(!hasMore || loading){
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        String token = UserUtil.getToken();
        if(token.isEmpty()){
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Set before subscribing so a scroll event during the request returns early.
        loading = true;
        // Requests 50 records per page on an IO thread and handles the result on the main thread.
        mService.consumptionRecords(token, page, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ConsumptionDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Result<ConsumptionDataBean> data) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        loading = false;
                        if(data.getCode() == 0){
                            // 成功
                            ConsumptionDataBean bean = data.getData();
                            // Pages count from 0: with pageTotal 3, page 2 is the last, since 2 <
                            // 2 is false.
                            hasMore = bean.getPage() < bean.getPageTotal()-1;
                            List<ConsumptionDetailBean> beanList = bean.getConsumptionRecord();
                            // Only an empty first page switches to the empty view; an empty later
                            // page goes to updateList, which at most refreshes the footer.
                            if((beanList==null || beanList.size() ==0) && page==0){
                                mNoConsumeView.setVisibility(View.VISIBLE);
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                            }else {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                mNoConsumeView.setVisibility(View.GONE);
                                mAdapter.updateList(beanList, hasMore);
                            }
                            page++;
                        }else {
                            // A nonzero code hides the list and shows the empty view, leaving page
                            // unchanged.
                            mNoConsumeView.setVisibility(View.VISIBLE);
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Clearing loading lets the next scroll or refresh retry; hasMore and page
                        // stay as they were.
                        loading = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending request callbacks from reaching this activity's views.
        compositeDisposable.dispose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consum_record;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    public static void startActivity(Context context){
        Intent intent = new Intent(context, ConsumeRecordActivity.class);
        context.startActivity(intent);
    }
}
