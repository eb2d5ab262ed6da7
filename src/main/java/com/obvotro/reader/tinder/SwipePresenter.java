/*
 * Loads swipe cards page by page from TinderRepository and keeps a local list of favorited cards
 * for the swipe screen. getSwipeList and getNextSwipeList request the page held in mNextPage on
 * the io scheduler and hand results to the ISwipeView on the main thread. They share
 * isRequestInProgress, so only one page request runs at a time. loadFavoritesCount fills
 * mSlideBeans from local storage, and getFavoritesCount and addToShoppingCart then read and extend
 * that list. Every subscription is registered through addCompositeDisposable.
 */
package com.obvotro.reader.tinder;

import android.util.Log;

import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.tinder.TinderRepository;
import com.obvotro.reader.data.tinder.tinder.SlideBean;
import com.obvotro.reader.utils.ErrorUtils;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.utils.log.DLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SwipePresenter extends ObvotroBasePresenter<ISwipeView> {
    private static final String TAG = "SwipePresenter";
    public static final String PAGE = "page";
    /**
     * Page number to request next. It starts at 1 and grows by one after each page that returns
     * code 0, in either loader, so both loaders share one sequence.
     */
    private int mNextPage = 1;
    /**
     * Set before a page request starts and cleared in each response and error handler of the two
     * loaders.
     */
    private boolean isRequestInProgress = false;
    /**
     * Whether getSwipeList has just passed over an empty page.
     */
    private boolean mEmptyPageSkipped = false;
    private final TinderRepository mRepository;

    public static final String FAVORITES_SIZE = "favorites_size";
    public static final String FAVORITES_IDS = "favorites_ids";
    private List<SlideBean> mSlideBeans;

    public SwipePresenter(ISwipeView view) {
        super(view);
        mRepository = Injection.provideTinderRepository(ObvoTroApplication.getRSApplication());
    }

    /**
     * Replaces mSlideBeans with the locally stored list. getFavoritesCount and addToShoppingCart
     * read that list, so this must run before them.
     */
    public void loadFavoritesCount() {
        mSlideBeans = mRepository.loadLocalSlideBeans();
        mView.showFavoritesCount(String.valueOf(mSlideBeans.size()));
    }

    /**
     * Returns the number of stored favorites.
     */
    public int getFavoritesCount() {
        return mSlideBeans.size();
    }

    /**
     * Loads the next page with progress and error screens. Unlike getNextSwipeList, it passes over
     * one empty page and reports failures through showError.
     */
    public void getSwipeList(String token) {
        if (isRequestInProgress) {
            return;
        }

        isRequestInProgress = true;

        if (mView == null) {
            return;
        }
        mView.showProgress();
        addCompositeDisposable(mRepository.getSlideList(mNextPage, token, "app")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                            // Code 0 counts as success. Any other code shows the server message in
                            // a long toast and leaves mNextPage unchanged, so the next call asks
                            // for the same page again.
                            if (list.getCode() == 0) {
                                List<SlideBean> TempList = list.getData();
                                mNextPage++;

                                // Cleared before the recursive call below, which would otherwise
                                // return at once on the in-progress check.
                                isRequestInProgress = false;
                                // An empty page moves straight on to the next one, once. A second
                                // empty page in a row means no more cards and is shown like any
                                // page, so the requests end there.
                                if (TempList.size() == 0 && !mEmptyPageSkipped) {
                                    // Example: page 3 comes back empty. mNextPage becomes 4, the
                                    // flag is set, and page 4 is requested. If page 4 is also
                                    // empty, it is passed to addSwipeList and the flag resets.
                                    mEmptyPageSkipped = true;
                                    getSwipeList(token);
                                } else {
                                    mEmptyPageSkipped = false;
                                    mView.addSwipeList(TempList);

                                    mView.showContent();
                                    mView.setError(null);
                                }
                            } else {
                                ToastUtil.makeLongToast(list.getMsg());
                                isRequestInProgress = false;
                            }
                        },
                        throwable -> {
                            Log.d(TAG, "getSwipeList: " + throwable.getMessage());
                            ErrorUtils.showError(throwable);
                            mView.showError(throwable);
                            isRequestInProgress = false;
                        }));
    }

    /**
     * Loads further pages without showing progress. Errors go to setError rather than showError.
     * An empty page is passed to the view as is, and a non-zero code only clears the in-progress
     * flag.
     */
    public void getNextSwipeList(String token) {
        if (isRequestInProgress) {
            return;
        }
        isRequestInProgress = true;

        addCompositeDisposable(mRepository.getSlideList(mNextPage, token, "app")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t ->
                        {
                            if (t.getCode() == 0) {
                                List<SlideBean> TempList = t.getData();
                                mView.addSwipeList(TempList);
                                mNextPage++;
                                mView.showContent();
                                isRequestInProgress = false;
                                mView.setError(null);
                            } else {
                                isRequestInProgress = false;
                            }
                        },
                        throwable -> {
                            DLog.e(TAG, "getMainRankList error! mes=" + throwable.getMessage());
                            mView.setError(throwable);
                            isRequestInProgress = false;
                        }
                )
        );
    }

    /**
     * Shows the data string of the server's cart-count response, unchanged, as the favorites
     * count.
     */
    public void getCartCount(String token) {
        addCompositeDisposable(mRepository.getCartCount(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringResult -> {
                            String count = stringResult.getData();
                            mView.showFavoritesCount(count);
                        }
                        , ErrorUtils::showError));
    }

    /**
     * Returns false only at the cap. A duplicate bean and a newly added bean both return true.
     */
    public boolean addToShoppingCart(SlideBean bean, String token) {
        // Favorites are capped at 20. At the cap false is returned, and the view brings the swiped
        // card back once it has been removed.
        if (mSlideBeans.size() >= 20) {
            ToastUtil.makeShortToast("收藏夹已超出上限，请删除后添加");
            return false;
        }

        // Uses SlideBean's equals. A card already stored shows a toast and counts as handled, so
        // no request is sent.
        if (mSlideBeans.contains(bean)) {
            ToastUtil.makeShortToast("此书已存在");
            return true;
        }

        // The local list and the displayed count change before the server answers. A failed
        // request is only logged, and the bean stays in mSlideBeans.
        mSlideBeans.add(bean);

        addCompositeDisposable(mRepository.addToShoppingCart(bean, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> Log.d(TAG, "addToShoppingCart: " + throwable.getMessage()))
        );

        mView.showFavoritesCount(String.valueOf(mSlideBeans.size()));
        return true;
    }

    public void noLongerRecommended() {

    }

    public void uploadLastPendingSubmissionSlideBean(String token) {
        // Resends the cards stored as pending: the stored list is cleared first, then each card is
        // sent through addToShoppingCart.
        addCompositeDisposable(mRepository.loadPendingSubmitSlideBean()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                            // Taken off the pending list; a send that fails again is queued anew.
                            mRepository.clearPendingSubmitSlideBean();
                            for (int i = 0; i < list.size(); i++) {
                                // These inner requests set no schedulers and are subscribed from
                                // the main thread, where the outer result arrives.
                                addCompositeDisposable(mRepository.addToShoppingCart(list.get(i), token)
                                        .subscribe(result -> {
                                        }, throwable -> Log.d(TAG, "resend: " + throwable.getMessage())));
                            }
                        }
                        , throwable -> {
                            Log.d(TAG, "accept: " + throwable.getMessage());
                        }));

    }
}
