/*
 * Declares the Retrofit account endpoints: SMS and third-party login, registration, SMS code
 * sending, consumption records, profile lookup and edits, mobile binding and avatar upload. Each
 * returns an RxJava Observable, and the two login calls return LoginResult rather than Result. The
 * token goes as a token header for the records, nickname, gender, birthday and avatar calls. It
 * goes as a form field for getUserInfo, bindMobile and updateSign, so a new method has to follow
 * its endpoint's convention.
 */
package com.obvotro.reader.api.service;

import com.obvotro.reader.api.entry.ConsumptionDataBean;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.LoginResult;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.UserInfoBean;

import io.reactivex.Observable;

import java.io.File;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * smsLogin and thirdLogin post to the same path and differ in the form fields they send: mobile
 * and code in one, sex, nickname and headimgurl in the other. Wire names come from the
 * annotations, not the Java names, so register sends loginMode as clinetVersion and updateNickname
 * sends userName as nickname. In uploadHeadPortrait, the quote inside the part name ends the name
 * and adds filename head.jpg to the part's Content-Disposition header. Its path's leading slash
 * resolves against the host root rather than the base URL path.
 */
public interface UserService {
    /**
     * 短信登录/注册
     *
     * @param openId 第三方登录openId,手机号、微博courseId、微信unionId
     * @param loginType mobile：手机号登录，LoginApi.WECHAT：微信登录
     *                thirdType 第三方登陆 1: mobile 2: 微信 微博: 3、qq: 4 目前不支持qq登录
     *                clinetVersion 短信 微信 登录用途 ios android 2 1
     */
    @FormUrlEncoded
    @POST("api/clinetLogin")
    Observable<LoginResult<LoginData>> smsLogin(@Field("clinetVersion") String clinetVersion, @Field("mobile") String mobile, @Field("code") String code, @Field("openId") String openId, @Field("loginType") String loginType);

    /**
     * 第三方登录
     *
     * @param loginType mobile：手机号登录，LoginApi.WECHAT：微信登录
     * @param clinetVersion ios android
     */
    @FormUrlEncoded
    @POST("api/clinetLogin")
    Observable<LoginResult<LoginData>> thirdLogin(@Field("clinetVersion") String clinetVersion, @Field("loginType") String loginType, @Field("openId") String openId, @Field("sex") String sex, @Field("nickname") String nickname, @Field("headimgurl") String headImgUrl);



    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api/register")
    Observable<Result> register(@Field("clinetVersion") String loginMode, @Field("mobile") String mobile, @Field("registerType") String registerType, @Field("openId") String openId, @Field("password") String password, @Field("sex") String sex, @Field("nickname") String nickname, @Field("headimgurl") String headImgUrl, @Field("code") String code);


    /**
     * 手机号码发送短信
     */
    @FormUrlEncoded
    @POST("api/smsSend")
    Observable<Result> smsSend(@Field("mobile") String mobile, @Field("smsType") String smsType);

    /**
     * 消费记录
     */
    @FormUrlEncoded
    @POST("user/consumption/records")
    Observable<Result<ConsumptionDataBean>> consumptionRecords(@Header("token") String token, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 根据token获取用户信息
     */
    @FormUrlEncoded
    @POST("api/getUserInfo")
    Observable<Result<UserInfoBean>> getUserInfo(@Field("token") String token);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("user/bindMobile")
    Observable<Result> bindMobile(@Field("mobile") String mobile, @Field("code") String code, @Field("token") String token);


    /**
     * 修改个人信息签名
     */
    @FormUrlEncoded
    @POST("api/updateBasicInfo")
    Observable<Result<UserInfoBean>> updateSign(@Field("token") String token, @Field("sign") String sign);

    /**
     * 修改个人信息昵称
     */
    @FormUrlEncoded
    @POST("api/updateUserNickName")
    Observable<Result> updateNickname(@Header("token") String token, @Field("nickname") String userName);
    /**
     * 修改个人信息gender
     */
    @FormUrlEncoded
    @POST("api/updateUserGender")
    Observable<Result<UserInfoBean>> updateUserGender(@Header("token") String token, @Field("gender") String gender);



    /**
     * 个人信息生日
     */
    @FormUrlEncoded
    @POST("api/updateUserBirth")
    Observable<Result> updateBirthday(@Header("token") String token, @Field("birthday") String birthday);

    /**
     * 接口  个人信息---修改头像
     */
    @FormUrlEncoded
    @POST("api/updateUserNickName")
    Observable<Result> updateUserHeadPic(@Header("token") String token, @Field("nickname") File file);

    /**
     * 上传头像
     * @param multipartFile
     * @return
     */
    @Multipart
    @POST("/api/uploadHeadImg")
    Observable<Result> uploadHeadPortrait(@Header("token") String token, @Part("multipartFile\"; filename=\"head.jpg") File multipartFile);

}
