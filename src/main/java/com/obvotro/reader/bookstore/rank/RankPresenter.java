/*
 * Loads pages of ranked books for one rank type from StoreService on an IO thread and hands them
 * to IRankView on the main thread. requestData starts a type over at page 0 and calls refresh.
 * requestMoreData asks for the current page and calls update. Both calls share page and
 * hasMoreData, and page advances only when a response carries data.
 */
package com.obvotro.reader.bookstore.rank;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.api.entry.TypeResultBean;
import com.obvotro.reader.api.service.StoreService;
import com.obvotro.reader.base.m.IModel;
import com.obvotro.reader.base.p.BasePresenter;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.utils.log.DLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RankPresenter extends BasePresenter<IRankView, IModel> {

    private static final String TAG = "RankPresenter";
    /**
     * Obtained once in the constructor from ApiImp's shared instance.
     */
    private StoreService mService;
    //标示当前请求的页码
    private int page;
    //标示是否还有更多数据
    private boolean hasMoreData = true;

    //首次加载的榜单，即左侧第一项
    private final String firstType;

    public RankPresenter(IRankView view, String firstType) {
        this.view = view;
        this.firstType = firstType;
        mService = ApiImp.getInstance().getService(StoreService.class);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // The first type is requested as soon as the owner is created, before any tap on the left
        // list.
        super.onCreate(owner);
        requestData(firstType);
    }

    public void requestData(String type){
        // Resets paging for a new type. For example, after three loads of another type, page is 3;
        // it goes back to 0 so the new type starts at its first page.
        page = 0;
        hasMoreData = true;
        mService.typelist(type, page, UserInstance.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(result -> {
                    DLog.d(TAG, "typelist success, code :" + result.getCode());
                    if(result.getData() != null){
                        List<TypeResultBean> results = result.getData().getData();
                        // After this, the next requestMoreData asks for page 1.
                        page += 1;
                        // hasMore is passed as true whatever this page held; only requestMoreData
                        // detects the end.
                        view.refresh(results, true);
                    }
                }, e -> {
                    // Failures are only logged. page stays unchanged, so the next scroll asks for
                    // the same page again.
                    DLog.d(TAG, "typelist error, reason:" + e.getMessage());
                    e.printStackTrace();
                });
    }

    public void requestMoreData(String type){
        // Once an empty page has been seen, scroll requests return at once until requestData
        // resets the flag.
        if(!hasMoreData) return;
        mService.typelist(type, page, UserInstance.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(result -> {
                    DLog.d(TAG, "requestMoreData typelist success, code :" + result.getCode());
                    CommonData<List<TypeResultBean>> data = result.getData();
                    if(data != null){
                        List<TypeResultBean> results = result.getData().getData();
                        // A null or empty page marks the end. update(null, false) switches the
                        // footer text without touching the list.
                        if(results == null || results.size() <= 0){
                            view.update(null, false);
                            hasMoreData = false;
                        } else {
                            view.update(results, true);
                        }
                        // Advances for the next call, including after the empty page that ends the
                        // list.
                        page += 1;
                    }
                }, e -> {
                    DLog.d(TAG, "requestMoreData typelist error, reason:" + e.getMessage());
                    e.printStackTrace();
                });
    }
}
