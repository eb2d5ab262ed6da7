/*
 * Runs the VIP center's three loads from the VIP repository, each on the io scheduler with results
 * delivered on the main thread, and passes results or errors to the view. Each subscription is
 * handed to the base presenter's addCompositeDisposable.
 */
package com.obvotro.reader.mine.vipcenter.vipcenterdetail;

import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.vip.VIPRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the member center: free books, VIP plans and privileges.
 */
public class VipCenterPresenter extends ObvotroBasePresenter<VipCenterView> {

    private final VIPRepository mVipRepository;

    public VipCenterPresenter(VipCenterView view) {
        super(view);
        mVipRepository = Injection.provideVIPRepository();
    }

    public void loadFreeData() {
        // Only this load shows the progress view and switches to content on success; the price and
        // privilege loads leave that state alone, but an error in any of them reaches showError.
        mView.showProgress();
        addCompositeDisposable(mVipRepository.getVipFreeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vipFree -> {
                    mView.setFreeData(vipFree);
                    mView.showContent();
                }, mView::showError));
    }

    public void loadPriceData() {
        addCompositeDisposable(mVipRepository.getVipPriceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mView::setRechargeData, mView::showError));
    }

    public void loadPrivilegeData() {
        addCompositeDisposable(mVipRepository.getVipPrivilegeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mView::setPrivilegeData, mView::showError));
    }
}
