/*
 * Fetches the VIP price configurations once, when the lifecycle owner is created, and passes the
 * list to the view. The request runs on the IO scheduler, delivers on the main thread and is bound
 * to the lifecycle. The last received list is also kept in configs. Failures are only logged, so
 * the view gets no callback on error.
 */
package com.obvotro.reader.paycenter.p;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.VIPConfigBean;
import com.obvotro.reader.api.service.PayService;
import com.obvotro.reader.base.m.IModel;
import com.obvotro.reader.base.p.BasePresenter;
import com.obvotro.reader.paycenter.v.IVIPCenterView;
import com.obvotro.reader.utils.log.DLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VIPCenterPresenter extends BasePresenter<IVIPCenterView, IModel> {

    private static final String TAG = "VIPCenterPresenter";
    private PayService mService;
    /**
     * Holds whatever the last successful response carried, which may be null if the response had
     * no data.
     */
    private List<VIPConfigBean> configs;

    public VIPCenterPresenter(IVIPCenterView view){
        this.view = view;
        mService = ApiImp.getInstance().getService(PayService.class);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        requestConfigs();
    }

    private void requestConfigs(){
        mService.vipPriceConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Result<List<VIPConfigBean>>>() {
                    @Override
                    public void accept(Result<List<VIPConfigBean>> result) throws Exception {
                        DLog.i(TAG, "vipPriceConfig success ,code:"+result.getCode());
                        // The result code is only logged; the data is stored and passed to the
                        // view unchecked, whatever the code.
                        configs = result.getData();
                        view.refreshConfig(configs);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is not told about the error, so it keeps whatever configuration
                        // it was already showing.
                        DLog.i(TAG, "vipPriceConfig error ,mes:"+throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }
}
