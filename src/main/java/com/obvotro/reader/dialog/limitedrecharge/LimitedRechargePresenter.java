/*
 * Fetches data for the limited recharge dialog through ActivityService and reports back to the
 * view. activateRechargeActivity sends a start request with the user token for activity 12 and
 * ignores the outcome; loadRechargePrice fetches offers and passes them to showPrice when there
 * are at least two. Both subscriptions go into the base presenter's composite disposable.
 */
package com.obvotro.reader.dialog.limitedrecharge;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.ActivityRechargePrice;
import com.obvotro.reader.api.service.ActivityService;
import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.mine.IView.UserInstance;

import java.util.List;

public class LimitedRechargePresenter extends ObvotroBasePresenter<LimitedRechargeContract.View> implements LimitedRechargeContract.Presenter {

    private static final String TAG = "LimitedPresente-App";
    private final ActivityService mService;

    public LimitedRechargePresenter(LimitedRechargeContract.View view) {
        super(view);
        mService = ApiImp.getInstance().getService(ActivityService.class);
    }

    @Override
    public void activateRechargeActivity() {
        // Subscribing and observing both stay on the IO scheduler because neither callback touches
        // the view.
        addCompositeDisposable(
                mService.startRechargeActivity(UserInstance.getToken(),12)
                        .subscribeOn(getIOSchedulers())
                        .observeOn(getIOSchedulers())
                        .subscribe(result -> {
                        }, throwable -> {
                        })
        );
    }

    @Override
    public void loadRechargePrice(int activityId) {
        // Results are delivered on the main scheduler because showPrice sets TextView text.
        addCompositeDisposable(mService.getRechargePrice(activityId)
                .subscribeOn(getIOSchedulers())
                .observeOn(getMainSchedulers())
                .subscribe(resultList -> {
                    List<ActivityRechargePrice> data = resultList.getData();
                    // With fewer than two offers, or on error, nothing is shown and the price views
                    // keep their layout text.
                    if (data != null && data.size() > 1) {
                        mView.showPrice(data);
                    }

                }, throwable -> {
                })
        );
    }
}
