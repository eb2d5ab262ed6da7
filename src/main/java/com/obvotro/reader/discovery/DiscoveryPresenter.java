/*
 * Loads the discovery books in two chained requests, and drives HomeDiscoveryFragment between its
 * progress, content and error states. loadAllCategory fetches the category tree, picks the first
 * category's free type and the id of its first subcategory, and passes them to loadData. loadData
 * fetches that category's books and hands them to the view's initAdapter. Both requests run on the
 * io scheduler, and their results are delivered on the Android main thread. Each subscription is
 * registered through addCompositeDisposable. A failure is logged, shown through ErrorUtils, and
 * switches the view to its error state.
 */
package com.obvotro.reader.discovery;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.BookCategoryData;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.SortDataBean;
import com.obvotro.reader.api.entry.SortSubBean;
import com.obvotro.reader.api.service.StoreService;
import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.utils.ErrorUtils;
import com.obvotro.reader.utils.log.DLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DiscoveryPresenter extends ObvotroBasePresenter<HomeDiscoveryFragment> {

    private static final  String TAG ="DiscoveryPresenter-App";

    public DiscoveryPresenter(HomeDiscoveryFragment discoveryFragment) {
        super(discoveryFragment);
    }

    /**
     * Progress shows before the request. On success, the view first builds its pages in
     * initAdapter and only then calls showContent, so the pager is filled before it becomes
     * visible.
     */
    public void loadData(int freeType, int categoryId) {
        mView.showProgress();
        addCompositeDisposable(ApiImp.getInstance().getService(StoreService.class)
                .searchbycategory(0, categoryId, freeType,0,30 )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<BookCategoryData>>() {
                    @Override
                    public void accept(Result<BookCategoryData> result) throws Exception {
                        DLog.i(TAG,"searchbycategory success ! code == " + result.getCode());
                        mView.initAdapter(result.getData());
                        mView.showContent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        DLog.e(TAG,"searchbycategory error! msg :"+ e.getMessage());
                        ErrorUtils.showError(e);
                        mView.showError(e);

                    }
                }));
    }

    public void loadAllCategory() {
        // Progress appears here at the start of the chain. loadData shows it again, so it stays
        // visible through both requests.
        mView.showProgress();
        addCompositeDisposable(ApiImp.getInstance().getService(StoreService.class)
        .appCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<List<SortDataBean<List<SortSubBean>>>>>() {
                    @Override
                    public void accept(Result<List<SortDataBean<List<SortSubBean>>>> result) throws Exception {
                        DLog.i(TAG,"appCategory success ! code == " + result.getCode());
                        List<SortDataBean<List<SortSubBean>>> dataBeans = result.getData();
                        // Only the first category and its first subcategory are used. If either
                        // list is empty, get(0) throws inside this consumer, and RxJava routes
                        // that to the error consumer below, so the error view appears.
                        SortDataBean<List<SortSubBean>> listSortDataBean = dataBeans.get(0);
                        int freeType = listSortDataBean.getFreeType();
                        int categoryId = listSortDataBean.getSubSort().get(0).getCategoryId();
                        // Starts the second request from within the first one's success callback.
                        // That is how the two requests are chained.
                        loadData(freeType,categoryId);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        DLog.e(TAG,"appCategory error! msg :"+ e.getMessage());
                        ErrorUtils.showError(e);
                        mView.showError(e);

                    }
                }));
    }


}
