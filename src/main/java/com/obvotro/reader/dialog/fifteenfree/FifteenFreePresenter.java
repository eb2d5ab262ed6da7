/*
 * Presenter for the fifteen-day dialog. It forwards one state update to ResouxsRepository with the
 * current token.
 */
package com.obvotro.reader.dialog.fifteenfree;

import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.data.ResouxsRepository;
import com.obvotro.reader.mine.IView.UserInstance;

public class FifteenFreePresenter extends ObvotroBasePresenter<FifteenFreeContract.View> implements FifteenFreeContract.Presenter {
    private final ResouxsRepository mRepository;

    public FifteenFreePresenter(FifteenFreeContract.View view) {
        super(view);
        mRepository = ResouxsRepository.getInstance();
    }

    @Override
    public void setUserActivityState() {
        // Runs on a new plain Thread, so it does not block the caller. Its result and any
        // exception are not passed back to the view.
        new Thread(()-> mRepository.setFirstOpenState(UserInstance.getToken(),"android")).start();
    }
}
