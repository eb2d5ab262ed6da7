/*
 * Declares the Retrofit endpoints for buying chapters, topping up, reading recharge, VIP and
 * multi-chapter price configs, and starting WeChat or Alipay payments. Each method returns an
 * RxJava Observable whose request is sent when it is subscribed, with form fields URL-encoded into
 * the POST body. Most endpoints take the login token as a token request header. rechargeRecordList
 * and wxPayAndroid send it as a form field instead, and vipPriceConfig sends none, so a token must
 * be placed the way each path expects.
 */
package com.obvotro.reader.api.service;

import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.api.entry.MultiConfigBean;
import com.obvotro.reader.api.entry.PayConfigBean;
import com.obvotro.reader.api.entry.PayRecordBean;
import com.obvotro.reader.api.entry.PayResultBean;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.VIPConfigBean;
import com.obvotro.reader.api.entry.WXPayBean;
import com.obvotro.reader.mine.paycenter.AliPay;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The four purchase calls share bookId, bookName, chapterId and payCurrency. multiChapterPay and
 * activityChapterPay also send chapterName and payType, singleChapterPay sends chapterName without
 * payType, and allChapterPay sends neither. Every response except aliPayApp arrives wrapped in
 * Result; aliPayApp maps the body straight onto AliPay, so callers read it without unwrapping.
 * rechargeRecordList sends size as a string while page is an int, and both go out as text in the
 * form body.
 */
public interface PayService {

    /**
     * 买书-buy-多章
     *
     * @param payCurrency 1=惟读币、2=现金
     * @param payType     1=单章、2=多章、3=全本
     */
    @FormUrlEncoded
    @POST("pay/multichapter/buy")
    Observable<Result<PayResultBean>> multiChapterPay(@Header("token") String token, @Field("bookId") String bookId, @Field("bookName") String bookName
            , @Field("chapterId") String chapterId, @Field("chapterName") String chapterName, @Field("payCurrency") int payCurrency, @Field("payType") int payType);

    /**
     * 买活动书-buy-activity
     */
    @FormUrlEncoded
    @POST("pay/activity/buy")
    Observable<Result<PayResultBean>> activityChapterPay(@Header("token") String token, @Field("bookId") String bookId, @Field("bookName") String bookName
            , @Field("chapterId") String chapterId, @Field("chapterName") String chapterName, @Field("payCurrency") int payCurrency, @Field("payType") int payType);

    /**
     * 买书-buy-单章
     *
     * @param payCurrency 1=惟读币、2=现金
     */
    @FormUrlEncoded
    @POST("pay/chapter/buy")
    Observable<Result<PayResultBean>> singleChapterPay(@Header("token") String token, @Field("bookId") String bookId, @Field("bookName") String bookName
            , @Field("chapterId") String chapterId, @Field("chapterName") String chapterName, @Field("payCurrency") int payCurrency);

    /**
     * 买书-buy-全本
     *
     * @param payCurrency 1=惟读币、2=现金
     */
    @FormUrlEncoded
    @POST("pay/purchase/full")
    Observable<Result<PayResultBean>> allChapterPay(@Header("token") String token, @Field("bookId") String bookId, @Field("bookName") String bookName
            , @Field("chapterId") String chapterId, @Field("payCurrency") int payCurrency);


    /**
     * 充值编辑页面接口
     */
    @POST("pay/rechargePrice")
    Observable<Result<List<PayConfigBean>>> rechargePrice(@Header("token") String token);

    /**
     * 获取充值记录
     */
    @FormUrlEncoded
    @POST("pay/rechargeRecordlist")
    Observable<Result<CommonData<List<PayRecordBean>>>> rechargeRecordList(@Field("token") String token
            , @Field("page") int page, @Field("size") String size);

    /**
     * 根据书籍ID及章节ID获取 多章配置信息接口
     */
    @FormUrlEncoded
    @POST("book/mutilconfig")
    Observable<Result<List<MultiConfigBean>>> multiConfigs(
            @Header("token") String token, @Field("bookId") String bookId, @Field("chapterId") String chapterId);

    /**
     * 获取VIP详细信息接口
     */
    @GET("vip/vipPriceConfig")
    Observable<Result<List<VIPConfigBean>>> vipPriceConfig();


    /**
     * 微信云端支付接口
     */
    @FormUrlEncoded
    @POST("pay/wxPayAndroid")
    Observable<Result<WXPayBean>> wxPayAndroid(@Field("token") String token, @Field("price") String price, @Field("title") String title, @Field("clientVerion") String clientVerion);


    /**
     * 阿里支付
     *
     * @param totalFee
     */
    @FormUrlEncoded
    @POST("pay/aliPayApp")
    Observable<AliPay> aliPayApp(@Header("token") String token, @Field("price") String totalFee);
}
