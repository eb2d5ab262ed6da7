/*
 * Single entry point for the slide and cart screens, combining the remote source, its Retrofit
 * service and the disk-backed local source. Reads pass straight through to the remote source.
 * addToShoppingCart and delete instead add io/main-thread scheduling and side effects: adding
 * first records the book in the local wish list, a stream error queues it for later submission,
 * and a successful delete removes the book from the local list. Except for the wish-list write in
 * addToShoppingCart, nothing runs until the caller subscribes to the returned Observable.
 */
package com.obvotro.reader.data.tinder;

import android.util.Log;

import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.ResultList;
import com.obvotro.reader.data.tinder.local.TinderLocalDataSource;
import com.obvotro.reader.data.tinder.remote.TinderRemoteDataSource;
import com.obvotro.reader.data.tinder.remote.TinderService;
import com.obvotro.reader.data.tinder.tinder.CartBook;
import com.obvotro.reader.data.tinder.tinder.SlideBean;
import com.obvotro.reader.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TinderRepository {

    private final TinderRemoteDataSource mRemoteDataSource;
    private final TinderLocalDataSource mLocalDataSource;

    /**
     * Taken from the remote source in the constructor so that delete can call the endpoint
     * directly.
     */
    private final TinderService mService;
    private static final String TAG = "TinderRepository-App";
    private static TinderRepository sInstance = null;

    private TinderRepository(TinderLocalDataSource dataSource, TinderRemoteDataSource remoteSource) {
        mLocalDataSource = dataSource;
        mRemoteDataSource = remoteSource;
        mService = mRemoteDataSource.getService();
    }

    /**
     * Keeps the sources from the first call for the life of the process; the arguments of later
     * calls are ignored.
     */
    public static TinderRepository getInstance(TinderLocalDataSource dataSource, TinderRemoteDataSource remoteSource) {
        if (sInstance == null) {
            sInstance = new TinderRepository(dataSource, remoteSource);
        }
        return sInstance;
    }

    public Observable<ResultList<SlideBean>> getSlideList(int page, String token, String device) {

        return mRemoteDataSource.getSlideList(page, token, device);
    }

    public Observable<Result> addToShoppingCart(final SlideBean slideBean, String token) {
        // Runs at call time, before any subscription, so the book enters the local wish list even
        // if the request later fails or the Observable is never subscribed.
        mLocalDataSource.saveToLocalSlideBean(slideBean);

        return mRemoteDataSource
                .addToShoppingCart(slideBean.getBookId(), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // A code of 0 counts as success. Any other code shows the server message
                        // as a toast on the main thread and does not queue the book for
                        // resubmission.
                        if (result.getCode() == 0) {
                            Log.i(TAG, slideBean.getNovelName() + "-保存成功 ");
                        } else {
                            ToastUtil.makeLongToast(result.getMsg());
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Keep the book locally so it can be submitted again later
                        mLocalDataSource.addToPendingSubmission(slideBean);
                    }
                });
    }

    public Observable<Result<String>> getCartCount(String token) {

        return mRemoteDataSource.getCartCount(token);
    }

    public Observable<ResultList<CartBook>> getCartBookListAll(String token) {
        return mRemoteDataSource.getCartBookListAll(token);
    }

    /**
     * Calls the service directly, which is the same call TinderRemoteDataSource.delete returns.
     */
    public Observable<Result<String>> delete(final String token, final String bookId) {
        return mService.delete(token, bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Result<String>>() {
                    @Override
                    public void accept(Result<String> stringResult) throws Exception {
                        // The local copy is removed only on code 0, so a rejected delete leaves
                        // the wish list unchanged; a stream error is only toasted and still
                        // reaches the subscriber.
                        if (stringResult.getCode() == 0) {
                            Log.d(TAG, "accept:result " + stringResult.getMsg());
                            mLocalDataSource.deleteLocalCache(bookId);
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.makeLongToast(throwable.getMessage());
                    }
                });
    }

    public List<SlideBean> loadLocalSlideBeans() {

        return mLocalDataSource.loadLocalSlideBeans();
    }

    /**
     * Clears only the pending-submission list and leaves the local wish list intact.
     */
    public void clearPendingSubmitSlideBean() {
        mLocalDataSource.clearCache();
    }

    /**
     * The emitter never calls onComplete, and it emits nothing when no list is stored, so a
     * subscriber gets at most one list and should not wait for completion.
     */
    public Observable<List<SlideBean>> loadPendingSubmitSlideBean() {
        return Observable.create(new ObservableOnSubscribe<List<SlideBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SlideBean>> e) throws Exception {
                // Reads from disk on whatever thread subscribes, because no scheduler is applied
                // here.
                List<SlideBean> slideBeans = mLocalDataSource.loadPendingSubmitSlideBean();
                if (slideBeans != null) {
                    e.onNext(slideBeans);
                }
            }
        });
    }

}
