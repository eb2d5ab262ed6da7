/*
 * Retrofit declaration of the welfare and sign-in endpoints, each returning an RxJava Observable
 * of the parsed response. Every method except getVipTask is a POST that sends the token in a
 * "token" header. getVipTask is a GET that sends the token as a query parameter.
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

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getSignInInfo and getSignInInfo2 call the same path and differ only in the model the response
 * body is parsed into, SignInInfo or SignInInfo2.
 */
public interface SignInService {
    /**
     * 签到信息
     */
    @POST("welfare/signInInfo")
    Observable<Result<SignInInfo>> getSignInInfo(@Header("token") String token);


    /**
     * 签到信息，以SignInInfo2解析
     */
    @POST("welfare/signInInfo")
    Observable<Result<SignInInfo2>> getSignInInfo2(@Header("token") String token);

    /**
     * 每日签到
     */
    @POST("welfare/dailySignIn")
    Observable<Result<SignIn>> signIn(@Header("token") String token, @Query("weekDay")int weekDay);

    /**
     * 签到的状态
     */
    @POST("welfare/userDailySignInfo")
    Observable<Result<SignStatus>> checkIsSignedIn(@Header("token") String token);

    /**
     * 获得VIP任务
     */
    @GET("vip/getVipTask")
    Observable<ResultList<BindingTask>> getVipTask(@Query("token") String token);

    /**
     * 领取福利
     */
    @POST("welfare/receiveWelfare")
    Observable<Result> receiveWelfare(@Header("token") String token, @Query("taskId") String taskId);
}
