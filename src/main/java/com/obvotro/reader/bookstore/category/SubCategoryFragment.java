/*
 * Pages through the books of one second-level category, for one tab of the sub-category screen.
 * The paging state is page, the next page to ask for, and pageTotal, the last page count the
 * server reported. requestData checks both before each call, and the response handler advances
 * page only when data arrives. The SwipeRefreshLayout is kept disabled for user pulls and serves
 * as the in-flight indicator: it is set refreshing when a request starts, and the scroll listener
 * starts no other request while it is on.
 */
package com.obvotro.reader.bookstore.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.BookCategoryBean;
import com.obvotro.reader.api.entry.BookCategoryData;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.SortSecBean;
import com.obvotro.reader.api.service.StoreService;
import com.obvotro.reader.base.v.BaseFragment;
import com.obvotro.reader.bookstore.category.mode.SubCategoryAdapter;
import com.obvotro.reader.utils.log.DLog;
import com.obvotro.reader.view.DividerItemDecoration;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Lists the books of one second-level category, 30 per request, and loads more when scrolling
 * stops at the end. The lint check is suppressed because a constructor takes arguments.
 */
@SuppressLint("ValidFragment")
public class SubCategoryFragment extends BaseFragment{
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private SubCategoryAdapter mAdapter = new SubCategoryAdapter();

    /**
     * Next page to request, starting at 1; it moves forward only after a response that carries
     * data.
     */
    private int page = 1;

    /**
     * Stays 0 until the first response, which the first-request exemption in requestData relies
     * on.
     */
    private int pageTotal;

    private SortSecBean sortSecBean;

    /**
     * Holds the subscription of the most recent request, so onDestroy can dispose it.
     */
    private Disposable mDisposable;

    private int parentId;

    /**
     * Added to the list at most once, on the first response that shows the load-more footer.
     */
    private DividerItemDecoration itemDecoration;

    private static final String PARENT_ID = "parent_id";
    private static final String SORT_SEC_BEAN = "sort_sec_bean";

    /**
     * The framework rebuilds a saved page through this one; initPresenter reads its category back from
     * the arguments.
     */
    public SubCategoryFragment(){
    }

    /**
     * The values go into the fields and into the arguments; initPresenter overwrites the fields
     * from the arguments, so both constructors end in the same state.
     */
    public SubCategoryFragment(int parentId,SortSecBean sortSecBean){
        this.parentId = parentId;
        this.sortSecBean = sortSecBean;
        Bundle args = new Bundle();
        args.putInt(PARENT_ID, parentId);
        args.putParcelable(SORT_SEC_BEAN, sortSecBean);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_layout;
    }

    @Override
    protected void initPresenter() {
        // Expects arguments to have been set, as the two-argument constructor does.
        parentId = getArguments().getInt(PARENT_ID);
        sortSecBean = getArguments().getParcelable(SORT_SEC_BEAN);
    }

    @Override
    protected void initViews() {
        // User pull-to-refresh is off; the layout only shows the loading spinner while requestData
        // runs.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.btn_login_highlight));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // With an empty adapter both sides are -1, so an idle scroll state also starts
                    // a request. The isRefreshing check skips this while a request is in flight.
                    if(lastVisibleItem == mAdapter.getItemCount() - 1 && !mSwipeRefreshLayout.isRefreshing()) {
                        requestData();
                    }
                }
            }
        });

        // Loads the first page as soon as the views exist.
        requestData();
    }

    @Override
    protected void initData() {

    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public int getParentId() {
        return parentId;
    }

    public SortSecBean getSortSecBean() {
        return sortSecBean;
    }

    private void requestData() {
        // Example with maxPage 3: pages 1, 2 and 3 are fetched and page then reaches 4, so the
        // next scroll to the end only hides the footer, with no request. Page 1 always passes, so
        // the first request runs while pageTotal is still 0. A retry of page 1 also runs after a
        // failed first load.
        if(page > pageTotal && page != 1){
            mAdapter.updateList(null, false);
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        mSwipeRefreshLayout.setEnabled(false);
        // Refreshing marks the request as running for the scroll listener, until a response, an
        // error or completion turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        // Requests are keyed by the second-level id; parentId is not sent.
        int subCategoryId = sortSecBean.getSecCategoryId();
        StoreService service = ApiImp.getInstance().getService(StoreService.class);

        DLog.d(SubCategoryFragment.class.getSimpleName(),"secCategoryId = " + subCategoryId);
        service.searchbycategory(subCategoryId,0,
                0,page,30)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<BookCategoryData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each new request replaces the stored subscription.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Result<BookCategoryData> categoryDataResult) {
                        DLog.i(SubCategoryFragment.class.getSimpleName(),"requestData searchbycategory success! code == "
                                + categoryDataResult.getCode());
                        mSwipeRefreshLayout.setRefreshing(false);
                        BookCategoryData bookCategoryData = categoryDataResult.getData();
                        // A result without data is handled like an error, and page is not advanced.
                        if (bookCategoryData == null) {
                            mAdapter.updateList(null, false);
                            return;
                        }
                        // Updated on every response, so a changed maxPage from the server moves
                        // the stop point.
                        pageTotal = bookCategoryData.getMaxPage();
                        List<BookCategoryBean> beans = bookCategoryData.getBookList();
                        boolean showLoadMore = true;
                        // page has not been incremented yet. With maxPage 3, the response for page
                        // 3 hides the footer. It is also hidden when maxPage is 0 or the list is
                        // empty.
                        if(pageTotal == 0 || page >= pageTotal || beans == null || beans.size() <= 0)
                            showLoadMore = false;
                        if(itemDecoration == null && showLoadMore){

                            itemDecoration = new DividerItemDecoration(getActivity());
                            mRecyclerView.addItemDecoration(itemDecoration);
                        }
                        // Advanced before the list update, so the next scroll asks for the
                        // following page.
                        page ++;
                        mAdapter.updateList(beans,showLoadMore);

                    }

                    @Override
                    public void onError(Throwable e) {
                        DLog.i(SubCategoryFragment.class.getSimpleName(),"requestData searchbycategory error ! msg :"
                                + e.getMessage());
                        e.printStackTrace();
                        mSwipeRefreshLayout.setRefreshing(false);
                        // page stays put, so scrolling to the end again retries the same page.
                        mAdapter.updateList(null, false);
                    }

                    @Override
                    public void onComplete() {
                        // Also clears the spinner when the stream ends without an item.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
}
