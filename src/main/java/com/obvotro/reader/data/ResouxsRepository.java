package com.obvotro.reader.data;

/*
 * Paths (relative to api_base_url; the server helper serves these). Token in a "token" header unless
 * said otherwise; success is code 0.
 *
 *   ActivityService (api/service/ActivityService):
 *     POST activity/startRechargeActivity   H token, F activityType(int, 12)        -> Result
 *     GET  activity/rechargePrice           Q activityType(int, 12)                 -> Result<List<ActivityRechargePrice{price, activityPrice}>> (2+ rows)
 *     POST activity/startFifteenDays        H token                                 -> Result<String>
 *     POST pay/aliPayActivity               H token, F price                        -> bare AliPay{url}
 *     POST pay/wxPayAndroidActivity         F token, price, title, clientVerion     -> Result<WXPayBean>
 *     POST activity/firstOpen               H token, F platform ("android")         -> Result<IsFirstOpen{isFisrstOpen}>
 *     POST activity/friendHelpList          H token                                 -> ResultList<FriendHelp{headImg, phone, addNum}>
 *     POST activity/rechargeActivityInfo    H token                                 -> Result<RechargeActivityRule{activityRules, lastTime(seconds left)}>
 *     POST activity/checkParticipation      H token                                 -> Result<ParticipationCheck{isParticipation}> (code 0 = may still buy, else msg)
 *   GenderService (api/service/GenderService):
 *     GET  book/genderCategories            Q gender ("1"/"2")                      -> Result<List<GenderCategory{categoryId, categoryName, defaultSelection}>>
 *     GET  book/largessBooks                Q gender ("1"/"2"/"3"), categoryIds (comma-joined) -> Result<List<LargessBook>>
 *   ResouxsRepository also uses:
 *     POST api/getUserInfo                  F token                                 -> Result<UserInfoBean> (the LoginData fields)
 *     welfare/signInInfo, welfare/dailySignIn, welfare/receiveWelfare (SignInService)
 */

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.ActivityRechargePrice;
import com.obvotro.reader.api.entry.FriendHelp;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.ParticipationCheck;
import com.obvotro.reader.api.entry.RechargeActivityRule;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.ResultList;
import com.obvotro.reader.api.service.ActivityService;
import com.obvotro.reader.api.service.UserService;
import com.obvotro.reader.data.signin.SignInRepository;
import com.obvotro.reader.data.signin.model.SignIn;
import com.obvotro.reader.data.signin.model.SignInInfo2;
import com.obvotro.reader.utils.log.DLog;

import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;

/**
 * The events (15-day free books, friend boost, limited-time recharge), the user info and the daily
 * sign-in of the second sign-in screen.
 */
public class ResouxsRepository {

    private static final String TAG = "ResouxsRepository";
    private static ResouxsRepository sInstance;

    private final ActivityService mActivityService;
    private final UserService mUserService;
    private final SignInRepository mSignInRepository;

    private ResouxsRepository() {
        mActivityService = ApiImp.getInstance().getService(ActivityService.class);
        mUserService = Injection.provideUserService();
        mSignInRepository = Injection.provideSignInRepository();
    }

    public static synchronized ResouxsRepository getInstance() {
        if (sInstance == null) {
            sInstance = new ResouxsRepository();
        }
        return sInstance;
    }

    /**
     * Tells the server the 15-day free dialog was opened. Runs the request on the calling thread.
     */
    public void setFirstOpenState(String token, String platform) {
        try {
            mActivityService.setFirstOpenState(token, platform).execute();
        } catch (IOException e) {
            DLog.e(TAG, "setFirstOpenState failed: " + e.getMessage());
        }
    }

    public Observable<ResultList<FriendHelp>> loadFriendHelpList(String token) {
        return mActivityService.getFriendHelpList(token);
    }

    /**
     * The signed-in user's data; a reply without data is an error.
     */
    public Observable<LoginData> loadUserInfo(String token) {
        return mUserService.getUserInfo(token).map(result -> {
            if (result.getCode() != 0 || result.getData() == null) {
                throw new IllegalStateException(result.getMsg());
            }
            return result.getData();
        });
    }

    public Observable<Result<RechargeActivityRule>> loadRechargeActivityInfo(String token) {
        return mActivityService.getRechargeActivityInfo(token);
    }

    public Observable<Result<ParticipationCheck>> checkUserIsPayInRechargeActivity(String token) {
        return mActivityService.checkParticipation(token);
    }

    public Observable<Result<List<ActivityRechargePrice>>> getRechargePrice(int activityType) {
        return mActivityService.getRechargePrice(activityType);
    }

    public Observable<Result<SignInInfo2>> loadSignInfo2(String token) {
        return mSignInRepository.loadSignInfo2(token);
    }

    public Observable<Result<SignIn>> signIn(String token, int weekDay) {
        return mSignInRepository.signIn(token, weekDay);
    }

    public Observable<Result> receiveWelfare(String token, String taskId) {
        return mSignInRepository.receiveWelfare(token, taskId);
    }
}
