/*
 * Loads the signed-in user's binding tasks and passes them to the view. The token is checked
 * first. The request runs on the io scheduler and reports on the main thread, and its subscription
 * is handed to the base presenter's disposable store.
 */
package com.obvotro.reader.signin.bindingtask;

import android.text.TextUtils;
import android.util.Log;

import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.signin.SignInRepository;
import com.obvotro.reader.data.signin.model.BindingTask;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.utils.UserUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BindingTaskPresenter extends ObvotroBasePresenter<BindingTaskView> {
    private static final String TAG = "BindingTaskPresenter";
    private final SignInRepository mRepository;

    public BindingTaskPresenter(BindingTaskView view) {
        super(view);
        mRepository = Injection.provideSignInRepository();
    }

    void loadBingTask() {
        String token = UserUtil.getToken();
        // Without a token the user sees a toast and no request is made.
        if (TextUtils.isEmpty(token)) {
            ToastUtil.makeShortToast("您尚未登录，请先登录后重试");
            return;
        }

        Log.d(TAG, "loadBingTask");

        addCompositeDisposable(mRepository.getVipTask(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindingTaskResult -> {
                    // A response code other than 0 is ignored: setTasks is not called and no error
                    // reaches the view.
                    if (bindingTaskResult.getCode() == 0) {
                        List<BindingTask> data = bindingTaskResult.getData();
                        mView.setTasks(data);
                    }

                }, throwable -> mView.showError(throwable)));

    }
}
