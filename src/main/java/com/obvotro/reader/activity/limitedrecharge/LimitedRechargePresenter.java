/*
 * Fetches the limited-recharge data from the repository singleton and passes it to the view. Each
 * request runs on the IO scheduler, delivers on the main scheduler and is handed to
 * addCompositeDisposable. Activity info yields the rules and a remaining time in seconds, while
 * the prices are passed on unchecked. A payment check opens with a progress dialog that every
 * outcome replaces with either the pay dialog or a tip.
 */
package com.obvotro.reader.activity.limitedrecharge;

import com.obvotro.reader.api.entry.ActivityRechargePrice;
import com.obvotro.reader.api.entry.RechargeActivityRule;
import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.data.ResouxsRepository;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.utils.ToastUtil;

import java.util.List;

public class LimitedRechargePresenter extends ObvotroBasePresenter<LimitedRechargeContract.View> implements LimitedRechargeContract.Presenter {

    private final ResouxsRepository mRepository = ResouxsRepository.getInstance();

    LimitedRechargePresenter(LimitedRechargeContract.View view) {
        super(view);
    }

    @Override
    public void loadActivityInfo() {
        addCompositeDisposable(mRepository.loadRechargeActivityInfo(UserInstance.getToken())
                .subscribeOn(getIOSchedulers())
                .observeOn(getMainSchedulers())
                .subscribe(result -> {
                    // A code of 0 means success; any other code only shows the server message as a
                    // toast and leaves the rules and countdown unset.
                    if (result.getCode() == 0) {
                        RechargeActivityRule data = result.getData();
                        mView.showActivityInfo(data.getActivityRules());
                        // getLastTime goes to showNetCountTime, which treats it as seconds
                        // remaining rather than an expiry time.
                        mView.showNetCountTime(data.getLastTime());
                    } else {
                        ToastUtil.makeShortToast(result.getMsg());
                    }
                }, throwable -> mView.showError(throwable)));
    }

    public void checkUserIsPayInRechargeActivity(String price) {
        // Shown before the request; showPayDialog and showAlreadyPay both dismiss it.
        mView.showProgress("正在加载...");
        addCompositeDisposable(mRepository.checkUserIsPayInRechargeActivity(UserInstance.getToken())
                .subscribeOn(getIOSchedulers())
                .observeOn(getMainSchedulers())
                .subscribe(result -> {
                    if (result.getCode() == 0) {
                        mView.showPayDialog(price);
                    } else {
                        // Any non-zero code, and also a failed request, ends in the tip with the
                        // server or exception message.
                        mView.showAlreadyPay(result.getMsg());
                    }
                }, throwable -> mView.showAlreadyPay(throwable.getMessage())));
    }

    @Override
    public void loadRechargePrice(int activityType) {
        addCompositeDisposable(mRepository.getRechargePrice(activityType)
                .subscribeOn(getIOSchedulers())
                .observeOn(getMainSchedulers())
                .subscribe(result -> {
                    // There is no code check here: the list goes straight to setPrices, which
                    // reads its first two entries, and a failed request leaves the price views
                    // untouched.
                    List<ActivityRechargePrice> data = result.getData();
                    mView.setPrices(data);
                }, throwable -> {

                }));
    }
}
