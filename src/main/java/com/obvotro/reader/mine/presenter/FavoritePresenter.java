/*
 * Loads the category list from the store service once, when the owning lifecycle is created, and
 * hands it to the view. The request runs on the io scheduler and its result arrives on the main
 * thread. bindLifecycle from BasePresenter ties the subscription to that lifecycle. The last
 * response is also kept in data.
 */
package com.obvotro.reader.mine.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.SortDataBean;
import com.obvotro.reader.api.entry.SortSubBean;
import com.obvotro.reader.api.service.StoreService;
import com.obvotro.reader.base.m.IModel;
import com.obvotro.reader.base.p.BasePresenter;
import com.obvotro.reader.mine.IView.IFavoriteView;
import com.obvotro.reader.utils.log.DLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FavoritePresenter extends BasePresenter<IFavoriteView,IModel>{

    private static final String TAG = "FavoritePresenter";
    private StoreService mService;
    private List<SortDataBean<List<SortSubBean>>> data;
    public FavoritePresenter(IFavoriteView view){
        this.view = view;
        mService = ApiImp.getInstance().getService(StoreService.class);
    }
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        // The request is issued from onCreate, so each creation of the owner triggers one fresh
        // fetch, and nothing else in this class starts one.
        mService.appCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Result<List<SortDataBean<List<SortSubBean>>>>>() {
                    @Override
                    public void accept(Result<List<SortDataBean<List<SortSubBean>>>> result) throws Exception {
                        DLog.i(TAG,"appCategory success , code == "+result.getCode());
                        // The payload is passed to refresh whatever the result code is, so a
                        // failed response with null data reaches the view as null.
                        data = result.getData();
                        view.refresh(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network or parse error the failure is only logged and the view is
                        // not told, so it keeps whatever it showed before.
                        DLog.i(TAG,"appCategory error , msg:"+throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }
}
