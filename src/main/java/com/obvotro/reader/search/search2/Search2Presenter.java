/*
 * Search requests pass through one gate: search fetches page 0 and searchNext fetches
 * mCurrentPage. Each returns early while isRequestInProgress is set, and each clears that flag and
 * the activity's isLoadingMore when its request errors or completes. A first page that returns
 * data sets mCurrentPage to 1, and every appended page increments it. Every query passed to search
 * is written to the LitePal history table on an io thread before the gate is checked. History
 * reads deliver rows newest first to showHistorySearch on the main thread.
 */
package com.obvotro.reader.search.search2;

import android.content.ContentValues;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.api.entry.SearchBean;
import com.obvotro.reader.api.service.SearchService;
import com.obvotro.reader.bookshelf.readhistory.datasupport.SearchHistory;
import com.obvotro.reader.mine.IView.UserInstance;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.litepal.LitePal;

/**
 * Loads hot words, search pages and local history for Search2Activity. Every request except
 * deleteAllHistory goes into one CompositeDisposable, which unsubscribe disposes.
 */
public class Search2Presenter {
    /**
     * Page size sent with every search request.
     */
    private static final int QUERY_MAX_SIZE = 10;
    private SearchService mService;
    private Search2Activity mActivity;
    /**
     * Index of the page searchNext asks for next. It is set to 1 by a first page that returns data
     * and counts up with each appended page.
     */
    private int mCurrentPage = 0;
    private final CompositeDisposable mCompositeDisposable;
    /**
     * Shared by search and searchNext, so at most one search request runs at a time.
     */
    private boolean isRequestInProgress = false;

    public Search2Presenter(Search2Activity activity) {
        mActivity = activity;
        mCompositeDisposable = new CompositeDisposable();
        mService = ApiImp.getInstance().getService(SearchService.class);
    }

    public void getHotWord() {
        mCompositeDisposable.add(mService.searchPush()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchPushResultResult -> {
                    // A response without data shows nothing and leaves the old chips in place.
                    if (searchPushResultResult.getData() != null) {
                        mActivity.showHotWord(searchPushResultResult.getData().getData());
                    }
                }, Throwable::printStackTrace));

    }

    public void search(final String query) {
        // 保存最新搜索词
        saveQuery(query);

        if (isRequestInProgress) return;
        isRequestInProgress = true;

        // A new query always starts at page 0, because it starts the list over.
        mCompositeDisposable.add(mService.search(query, UserInstance.getToken(), 0, QUERY_MAX_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((searchResultResult -> {
                    CommonData<List<SearchBean>> data = searchResultResult.getData();
                    if (data != null) {
                        mActivity.showSearchResult(data.getData(), query);
                        // Page 0 is in, so the next scroll asks for page 1.
                        mCurrentPage = 1;
                    }

                }), (throwable -> isRequestInProgress = mActivity.isLoadingMore = false),
                        () -> isRequestInProgress = mActivity.isLoadingMore = false));
    }


    public void searchNext(String key) {
        if (isRequestInProgress) return;
        isRequestInProgress = true;
        mCompositeDisposable.add(mService.search(key, UserInstance.getToken(), mCurrentPage, QUERY_MAX_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((searchResultResult -> {
                    CommonData<List<SearchBean>> data = searchResultResult.getData();
                    if (data != null) {
                        mActivity.addSearchResult(data.getData(), key);
                        // The counter moves only when data came back, so after an error or a
                        // response with null data the next scroll asks for the same page.
                        mCurrentPage++;
                    }
                }), (throwable -> isRequestInProgress = mActivity.isLoadingMore = false),
                        () -> isRequestInProgress = mActivity.isLoadingMore = false));
    }

    private void saveQuery(String history) {
        mCompositeDisposable.add(
                Observable.create(
                        (ObservableOnSubscribe<Integer>) e -> {
                            // Looks for an existing row with exactly this text. -1 stands for
                            // none; otherwise the row's id is emitted.
                            SearchHistory searchHistory = LitePal.where("history = ?", history)
                                    .findFirst(SearchHistory.class);
                            if (searchHistory == null) {
                                e.onNext(-1);
                            } else {
                                e.onNext(searchHistory.getId());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(id -> {
                            // 是否第一次搜索
                            if (id != -1) {
                                // 更新时间
                                ContentValues values = new ContentValues();
                                // An existing query only gets a new updateTime, so it moves to the
                                // top of the newest-first history without a duplicate row.
                                values.put("updateTime", System.currentTimeMillis());
                                LitePal.update(SearchHistory.class, values, id);
                            } else {
                                // 保存
                                SearchHistory bean = new SearchHistory(history, System.currentTimeMillis());
                                bean.save();
                            }
                        }));

    }

    public void getAllHistory() {
        mCompositeDisposable.add(
                Observable.create(
                        (ObservableOnSubscribe<List<SearchHistory>>) e ->
                                e.onNext(LitePal.select("history").order("updateTime desc").find(SearchHistory.class)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(searchHistories -> {
                            mActivity.showHistorySearch(searchHistories);
                        }, (throwable -> {
                        })));
    }

    /**
     * Drops the requests still running, and any started later; the activity calls it when it is destroyed.
     */
    public void unsubscribe() {
        mCompositeDisposable.dispose();
    }

    public void deleteAllHistory() {
        // After deleting, it calls getAllHistory, whose empty result reaches showHistorySearch on
        // the main thread and hides the history block.
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            LitePal.deleteAll(SearchHistory.class);
            e.onNext(true);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(b -> getAllHistory());
    }
}
