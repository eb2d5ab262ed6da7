/*
 * Network-backed TinderDataSource that builds a Retrofit proxy of TinderService once, inside its
 * lazily created singleton. Each method forwards to that proxy with no added scheduling or error
 * handling. getService hands out the same proxy so that TinderRepository can call endpoints
 * directly.
 */
package com.obvotro.reader.data.tinder.remote;

import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.ResultList;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.tinder.TinderDataSource;
import com.obvotro.reader.data.tinder.tinder.CartBook;
import com.obvotro.reader.data.tinder.tinder.SlideBean;

import io.reactivex.Observable;

/**
 * 网络数据实现
 */
public class TinderRemoteDataSource implements TinderDataSource {

    /**
     * Public and non-final, so other code can read or replace the instance without going through
     * getInstance.
     */
    public static TinderRemoteDataSource sInstance = null;
    private final TinderService mService;
    private static final String TAG = "RemoteDataSource-App";


    private TinderRemoteDataSource() {
        // Built from the release Retrofit instance that Injection supplies, once per instance.
        mService = Injection.provideReleaseRetrofit().create(TinderService.class);
    }

    public TinderService getService() {
        return mService;
    }


    public static TinderRemoteDataSource getInstance() {

        if (sInstance == null) {
            sInstance = new TinderRemoteDataSource();
        }

        return sInstance;
    }

    @Override
    public Observable<ResultList<SlideBean>> getSlideList(int page, String token, String device){
        return mService.getSlideList(page, token, device);
    }

    @Override
    public Observable<Result<String>> delete(String token, String bookId) {
        return mService.delete(token, bookId);
    }

    @Override
    public Observable<Result> addToShoppingCart(String bookId, String token) {
        return mService.addToShoppingCart(bookId, token);
    }

    @Override
    public Observable<Result<String>> getCartCount(String token) {
        return mService.getCartCount(token);
    }

    @Override
    public Observable<ResultList<CartBook>> getCartBookListAll(String token) {
        return mService.getCartBookListAll(token);
    }

    @Override
    public Observable<ResultList<CartBook>> getCartBookListByPage(String token) {
        return null;
    }

    @Override
    public int getLocalCartCount() {
        return 0;
    }
}
