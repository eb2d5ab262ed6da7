/*
 * Presenter that runs keyword searches through SearchService and keeps search history in a local
 * LitePal table, doing the work on io threads and delivering results to ISearchView on the main
 * thread, bound to the view's lifecycle. A first search loads page 0 and sets the page counter to
 * 1; each searchNext requests the current page and advances the counter on success. Both search
 * paths share one in-progress flag, so overlapping calls are ignored rather than queued. Every
 * non-empty search also records its keyword, inserting a new row or refreshing the existing row's
 * updateTime, and history is read back newest first.
 */
package com.obvotro.reader.search;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentValues;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.SearchBean;
import com.obvotro.reader.api.service.SearchService;
import com.obvotro.reader.base.m.IModel;
import com.obvotro.reader.base.p.BasePresenter;
import com.obvotro.reader.bookshelf.readhistory.datasupport.SearchHistory;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.utils.log.RsLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.litepal.LitePal;

public class SearchPresenter extends BasePresenter<ISearchView, IModel> {

    private static final String TAG = "Search2Presenter-App";
    public static int HOT_SIZE_MAX = 8;

    /**
     * Index of the page searchNext will request: search sets it to 1 after page 0 arrives and each
     * next-page response adds one, so pages go 0, 1, 2 and so on.
     */
    private int mCurrentPage = 0;
    private SearchService mService;

    /**
     * Shared guard for search and searchNext: set before subscribing and cleared in both success
     * and error handlers, so only one search request runs at a time and overlapping calls are
     * dropped.
     */
    private boolean isRequestInProgress = false;


    public SearchPresenter(ISearchView searchView) {
        this.view = searchView;
        mService = ApiImp.getInstance().getService(SearchService.class);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Fills the hot-keyword and history panel as soon as the presenter is created, without
        // user action.
        super.onCreate(owner);
        getHotPush();
        getAllHistory();
    }

    public void search(final String keyWord) {
        // A null or empty keyword shows a prompt and returns before any history write or request.
        if (TextUtils.isEmpty(keyWord)) {
            Toast.makeText(this.view.getViewContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        //avoid 线程并发
        saveHistory(keyWord);

        if (isRequestInProgress) {
            return;
        }
        isRequestInProgress = true;

        // A new search always starts at page 0 with 10 items per page.
        mService.search(keyWord, UserInstance.getToken(), 0, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Result<CommonData<List<SearchBean>>>>() {
                    @Override
                    public void accept(Result<CommonData<List<SearchBean>>> commonDataResult) throws Exception {
                        CommonData<List<SearchBean>> searchList = commonDataResult.getData();
                        // A response with no data leaves the view unchanged but still resets the
                        // page counter and clears the guard.
                        if (searchList != null) {
                            view.showSearchResult(searchList.getData(), keyWord);
                        }
                        mCurrentPage = 1;
                        isRequestInProgress = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isRequestInProgress = false;
                    }
                });

    }

    public void searchNext(final String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            Toast.makeText(this.view.getViewContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isRequestInProgress) return;
        isRequestInProgress = true;
        // Requests the page after the last loaded one, again with 10 items.
        mService.search(keyWord, UserInstance.getToken(), mCurrentPage, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Result<CommonData<List<SearchBean>>>>() {
                    @Override
                    public void accept(Result<CommonData<List<SearchBean>>> commonDataResult) throws Exception {
                        CommonData<List<SearchBean>> searchList = commonDataResult.getData();
                        if (searchList != null) {
                            view.addSearchResult(searchList.getData(), keyWord);
                        }
                        mCurrentPage += 1;
                        isRequestInProgress = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isRequestInProgress = false;
                    }
                });
    }

    public void getHotPush() {
        // Hot keywords are fetched without the in-progress guard, so this can run alongside a
        // search; failures are only printed.
        mService.searchPush().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Result<CommonData<List<String>>>>() {
                    @Override
                    public void accept(Result<CommonData<List<String>>> result) throws Exception {
                        if (result.getData() != null) {
                            view.showHot(result.getData().getData());
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    public void getAllHistory () {
        Observable<List<SearchHistory>> observable = Observable.create(new ObservableOnSubscribe<List<SearchHistory>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SearchHistory>> e) throws Exception {
                // Only the history column is selected, newest first by updateTime, so the panel
                // lists recent keywords at the top.
                List<SearchHistory> list = LitePal.select("history").order("updateTime desc").find(SearchHistory.class);
                e.onNext(list);
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(t -> view.showHistory(t), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RsLog.d("getAllHistory error: " + throwable);
                    }
                });
    }

    /**
     * 新增搜索历史(去重)
     */
    @SuppressLint("CheckResult")
    private void saveHistory(String keyword) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                List<SearchHistory> list = LitePal.where("history = ?", keyword).find(SearchHistory.class);
                // -1 marks a keyword with no stored row; otherwise the id of the first matching
                // row is passed on.
                int resultId = -1;
                if (list != null && list.size() > 0) {
                    resultId = list.get(0).getId();
                    RsLog.d("searchHistory 11 id:" + resultId);
                } else {
                    RsLog.d("list == null || size == 0");
                }
                emitter.onNext(Integer.valueOf(resultId));
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .as(bindLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer id) throws Exception {
                        if (id != -1) { // 表中存在，则更新此历史记录的更新时间
                            // Setting updateTime to now moves an existing keyword to the top of
                            // the newest-first list, so repeated searches do not add duplicate
                            // rows.
                            ContentValues values = new ContentValues();
                            values.put("updateTime", System.currentTimeMillis());
                            LitePal.update(SearchHistory.class, values, id);
                        } else { // 表中不存在则，则新增一条历史记录
                            SearchHistory searchHistory = new SearchHistory(keyword, System.currentTimeMillis());
                            searchHistory.save();
                        }
                    }
                });
    }

    public void deleteAllHistory() {
        // Deletes every stored history row on the io scheduler; nothing observes completion and
        // the chain is not bound to the lifecycle.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                LitePal.deleteAll(SearchHistory.class);
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }
}
