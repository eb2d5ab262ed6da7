/*
 * Loads the category tree once, when its owner's lifecycle reaches onCreate, and hands the result
 * to the view. The request runs on the IO scheduler and delivers on the main thread, bound to the
 * lifecycle through bindLifecycle. The received list is kept so that a later tap, given as group
 * and item indexes, can be resolved to a SortSubBean and opened in SubCategoryActivity.
 */
package com.obvotro.reader.bookstore.category;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.SortDataBean;
import com.obvotro.reader.api.entry.SortSubBean;
import com.obvotro.reader.api.service.StoreService;
import com.obvotro.reader.base.m.IModel;
import com.obvotro.reader.base.p.BasePresenter;
import com.obvotro.reader.bookstore.category.view.IAllCategoryView;
import com.obvotro.reader.utils.log.DLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AllCategoryPresenter extends BasePresenter<IAllCategoryView, IModel> {
    private static final String TAG = "AllCategoryPresenter";
    private StoreService mService;

    /**
     * Null until the request succeeds; the tabs are built from this same list, so tab and item
     * indexes address it directly.
     */
    private List<SortDataBean<List<SortSubBean>>> data;

    public AllCategoryPresenter(IAllCategoryView view){
        this.view = view;
        mService = ApiImp.getInstance().getService(StoreService.class);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);

        mService.appCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Result<List<SortDataBean<List<SortSubBean>>>>>() {
                    @Override
                    public void accept(Result<List<SortDataBean<List<SortSubBean>>>> listResult) throws Exception {
                        DLog.i(TAG,"appCategory success , code == " + listResult.getCode());
                        data = listResult.getData();
                        view.refresh(data);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DLog.i(TAG,"appCategory error , msg:" + throwable.getMessage());
                        throwable.printStackTrace();
                        // Null tells the view to drop its loading dialog and show no tabs.
                        view.refresh(null);
                    }
                });
    }

    public void startToSubCategory(int groupIndex, int itemIndex) {
        // Example: groupIndex 1 and itemIndex 3 open the fourth sub-category of the second group.
        // A successful load must come first, since data is read without a null check.
        SortSubBean sortSubBean = data.get(groupIndex).getSubSort().get(itemIndex);
        SubCategoryActivity.startActivity(view.getViewContext(),sortSubBean);
    }
}
