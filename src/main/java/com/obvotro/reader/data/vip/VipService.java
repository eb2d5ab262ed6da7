/*
 * Declares the VIP endpoints for Retrofit as relative paths, each returning an Observable of a
 * Result or ResultList envelope. VIPRepository calls them and decides whether to keep or strip the
 * envelope. Calls that need the user pass the token as a query parameter, not a header.
 */
package com.obvotro.reader.data.vip;

import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.ResultList;
import com.obvotro.reader.data.vip.model.MyVip;
import com.obvotro.reader.data.vip.model.VipDisplay;
import com.obvotro.reader.data.vip.model.VipFree;
import com.obvotro.reader.data.vip.model.VipPrice;
import com.obvotro.reader.data.vip.model.VipPrivilege;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * VIP相关服务
 */
public interface VipService {

    /**
     * Takes no parameters, so any user context has to come from outside this call's arguments.
     */
    @GET("vip/MyVipPage")
    Observable<ResultList<MyVip>> getMyVipPage();

    @POST("vip/vipDispaly")
    Observable<Result<VipDisplay>> getVipLogo(@Query("token") String token);


    /**
     * 15天免费阅读抽选书籍接口
     */
    @GET("vip/freeForLimitedConfig")
    Observable<Result<VipFree>> getVipFreeList();

    /**
     * 获取vip定价配置
     */
    @GET("vip/vipConfig")
    Observable<ResultList<VipPrice>> getVipPriceList();

    /**
     * 获取vip特权标签
     */
    @GET("vip/showVipIcons")
    Observable<ResultList<VipPrivilege>> getVipPrivilegeList();


    /**
     * 签到接口
     */
    @GET("vip/updateVipTask")
    Observable<Result> signIn(@Query("token") String token,
                              @Query("taskType") int taskType,
                              @Query("taskStatus") String taskStatus);

}
