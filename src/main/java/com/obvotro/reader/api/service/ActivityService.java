package com.obvotro.reader.api.service;

import com.obvotro.reader.api.entry.ActivityRechargePrice;
import com.obvotro.reader.api.entry.FriendHelp;
import com.obvotro.reader.api.entry.IsFirstOpen;
import com.obvotro.reader.api.entry.ParticipationCheck;
import com.obvotro.reader.api.entry.RechargeActivityRule;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.ResultList;
import com.obvotro.reader.api.entry.WXPayBean;
import com.obvotro.reader.mine.paycenter.AliPay;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 活动接口: the limited-time recharge event (activityType 12), the 15-day free-book event and the
 * friend boost. The last four calls are made through ResouxsRepository.
 */
public interface ActivityService {

    /**
     * 参加充值活动
     */
    @FormUrlEncoded
    @POST("activity/startRechargeActivity")
    Observable<Result> startRechargeActivity(@Header("token") String token, @Field("activityType") int activityType);

    /**
     * 活动充值档位
     */
    @GET("activity/rechargePrice")
    Observable<Result<List<ActivityRechargePrice>>> getRechargePrice(@Query("activityType") int activityType);

    /**
     * 开启15天免费活动
     */
    @POST("activity/startFifteenDays")
    Observable<Result<String>> startFifteenDays(@Header("token") String token);

    /**
     * 活动支付宝支付 (the reply is not wrapped in Result)
     */
    @FormUrlEncoded
    @POST("pay/aliPayActivity")
    Observable<AliPay> aliPayActivity(@Header("token") String token, @Field("price") String price);

    /**
     * 活动微信支付
     */
    @FormUrlEncoded
    @POST("pay/wxPayAndroidActivity")
    Observable<Result<WXPayBean>> wxPayAndroidActivity(@Field("token") String token, @Field("price") String price, @Field("title") String title, @Field("clientVerion") String clientVerion);

    /**
     * 记录首次打开15天免费活动
     */
    @FormUrlEncoded
    @POST("activity/firstOpen")
    Call<Result<IsFirstOpen>> setFirstOpenState(@Header("token") String token, @Field("platform") String platform);

    /**
     * 好友助力列表
     */
    @POST("activity/friendHelpList")
    Observable<ResultList<FriendHelp>> getFriendHelpList(@Header("token") String token);

    /**
     * 充值活动规则和剩余时间
     */
    @POST("activity/rechargeActivityInfo")
    Observable<Result<RechargeActivityRule>> getRechargeActivityInfo(@Header("token") String token);

    /**
     * 是否还能参加充值活动 (code 0 = may still buy)
     */
    @POST("activity/checkParticipation")
    Observable<Result<ParticipationCheck>> checkParticipation(@Header("token") String token);
}
