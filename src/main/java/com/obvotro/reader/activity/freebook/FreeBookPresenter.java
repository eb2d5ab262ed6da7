/*
 * Backs the free-book screen with two requests. Each runs on an IO thread, delivers its result on
 * the main thread and is kept in the base presenter's composite disposable. loadData fetches the
 * cover list for a gender and passes it to the view, or toasts the server message on a non-zero
 * code. startFifteenFreeActivity sends the user's token to start the free period, and failures in
 * both requests go to the view's showError.
 */
package com.obvotro.reader.activity.freebook;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.service.ActivityService;
import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.bookstore.BookStoreRepository;
import com.obvotro.reader.data.bookstore.model.MorePlateInfo;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FreeBookPresenter extends ObvotroBasePresenter<FreeBookContract.View>
        implements  FreeBookContract.Presenter{
    private static final String TAG = "FreeBookPresenter";

    private final BookStoreRepository mRepository;
    private final ActivityService mService;

    public FreeBookPresenter(FreeBookContract.View view) {
        super(view);
        mRepository = Injection.provideBookstoreRepository();
        mService = ApiImp.getInstance().getService(ActivityService.class);
    }

    @Override
    public void loadData(String gender) {
        // The view builds a three-column grid and sizes its backdrop for two rows, which matches
        // the 6 passed here.
        addCompositeDisposable(mRepository.getMoreInfo(gender, "32",  0,6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getCode() == 0) {
                        List<MorePlateInfo> plateInfos = result.getData().getPlateInfo();

                        mView.setData(plateInfos);
                        mView.showContent();
                    } else {
                        ToastUtil.makeShortToast(result.getMsg());
                    }


                }, throwable -> mView.showError(throwable)));

    }

    @Override
    public void startFifteenFreeActivity() {
        // Called once a share begins, which the activity allows only for a logged-in user.
        addCompositeDisposable(mService.startFifteenDays(UserInstance.getToken())
                .subscribeOn(getIOSchedulers())
                .observeOn(getMainSchedulers())
                .subscribe(stringResult -> {
                    // Only code 0 counts as success.
                    if (stringResult.getCode()==0){
                        String data = stringResult.getData();

                    }

                }, throwable -> {
                    //失败
                    mView.showError(throwable);
                }));
    }
}
