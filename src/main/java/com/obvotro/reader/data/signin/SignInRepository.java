/*
 * Singleton that forwards each sign-in and welfare request to SignInService and hands back its
 * Observable unchanged, with no caching or transformation of results.
 */
package com.obvotro.reader.data.signin;

import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.ResultList;
import com.obvotro.reader.data.signin.model.BindingTask;
import com.obvotro.reader.data.signin.model.SignIn;
import com.obvotro.reader.data.signin.model.SignInInfo;
import com.obvotro.reader.data.signin.model.SignInInfo2;
import com.obvotro.reader.data.signin.model.SignStatus;

import io.reactivex.Observable;

public class SignInRepository {
    private static final String TAG = "SignInRepository";
    private static SignInRepository sInstance;
    /**
     * Set once in the private constructor; every request goes through it.
     */
    private SignInService mService;

    /**
     * The service argument is used only on the first call. Later calls return the existing
     * instance and ignore their argument, so passing a different service later has no effect.
     */
    public static SignInRepository getInstance(SignInService service) {
        if (sInstance == null) {
            sInstance = new SignInRepository(service);
        }
        return sInstance;
    }

    private SignInRepository(SignInService service) {
        mService = service;
    }

    public Observable<Result<SignInInfo>> loadSignInfo(String token) {
        return mService.getSignInInfo(token);
    }

    public Observable<Result<SignInInfo2>> loadSignInfo2(String token) {
        return mService.getSignInInfo2(token);
    }


    /**
     * weekDay is passed through as given, with no range check.
     */
    public Observable<Result<SignIn>> signIn(String token, int weekDay) {
        return mService.signIn(token, weekDay);
    }

    public Observable<Result<SignStatus>> checkIsSignedIn(String token) {
        return mService.checkIsSignedIn(token);
    }

    /**
     * Returns ResultList rather than Result, matching the list response the service declares for
     * VIP tasks.
     */
    public Observable<ResultList<BindingTask>> getVipTask(String token) {
        return mService.getVipTask(token);
    }

    public Observable<Result> receiveWelfare(String token, String taskId) {
        return mService.receiveWelfare(token, taskId);
    }


}
