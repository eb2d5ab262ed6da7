/*
 * Wraps each VipService call in an RxJava Observable for callers. fetchVIPInfo and getVipLogo pass
 * the server's Result or ResultList envelope through unchanged. The other three getters map the
 * envelope to its data payload. The only state is the service reference, plus one lazily created
 * static instance.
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

import java.util.List;

public class VIPRepository {
    private static final String TAG = "VIPRepository";
    private final VipService mVipService;
    private static VIPRepository sInstance;

    public VIPRepository(VipService vipService) {
        mVipService = vipService;
    }

    public static VIPRepository getInstance(VipService vipService) {
        // The first call builds and keeps the instance, and later calls return it and ignore their
        // argument. The public constructor can still create further, separate instances.
        return sInstance == null ? (sInstance = new VIPRepository(vipService)) : sInstance;
    }


    /**
     * VIP信息
     */
    public Observable<ResultList<MyVip>> fetchVIPInfo() {
        return mVipService.getMyVipPage();
    }

    public Observable<Result<VipDisplay>> getVipLogo(String token) {
        return mVipService.getVipLogo(token);
    }

    public Observable<VipFree> getVipFreeList() {
        // Under RxJava 2, map may not emit null, so a Result whose getData() returns null ends
        // this stream with a NullPointerException instead of an item.
        return mVipService.getVipFreeList()
                .map(Result::getData);
    }

    public Observable<List<VipPrice>> getVipPriceList() {
        // Same unwrapping as above, but from a ResultList to its List payload, so a null list
        // errors the stream the same way.
        return mVipService.getVipPriceList()
                .map(ResultList::getData);
    }

    public Observable<List<VipPrivilege>> getVipPrivilegeList() {
        return mVipService.getVipPrivilegeList().map(ResultList::getData);
    }
}
