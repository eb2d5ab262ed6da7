/*
 * Fetches pages of plate items from the bookstore repository on the IO scheduler and delivers them
 * to the view on the main thread. loadData and loadNextData share mCurrentPage, which advances
 * only on a response with code 0. The activity reads the counter through getPageIndex to decide
 * when paging ends. Each subscription is added with addCompositeDisposable.
 */
package com.obvotro.reader.bookstore.more;

import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.bookstore.BookStoreRepository;
import com.obvotro.reader.data.bookstore.model.MorePlateInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MorePresenter extends ObvotroBasePresenter<MoreContract.View> implements MoreContract.Presenter {
    private static final String TAG = "MorePresenter";
    private final BookStoreRepository mBookStoreRepository;
    /**
     * Zero-based page sent with each request. After n successful responses it equals n.
     */
    private int mCurrentPage = 0;
    private boolean isRequestInProgress = false;

    public MorePresenter(MoreContract.View mView) {
        super(mView);
        // The repository comes from Injection.
        mBookStoreRepository = Injection.provideBookstoreRepository();
    }

    @Override
    public void loadData(String gender, String plateType, int pageSize) {
        // The progress view appears before the request and stays until a result or error arrives.
        mView.showProgress();
        addCompositeDisposable(
                mBookStoreRepository.getMoreInfo(gender,plateType,mCurrentPage,pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(moreInfoResult -> {
                            // Only code 0 counts as success. Any other code shows the error view
                            // and leaves the page index unchanged.
                            if (moreInfoResult.getCode() == 0){
                                List<MorePlateInfo> plateInfo = moreInfoResult.getData().getPlateInfo();
                                // Incremented before addData because the view compares
                                // getPageIndex with the total page count.
                                mCurrentPage++;
                                mView.addData(plateInfo);
                                // showContent runs after the rows are added.
                                mView.showContent();
                            } else {
                                mView.showError(new Exception(moreInfoResult.getMsg()));
                            }
                        },throwable -> {
                            // loadFailed updates the adapter footer, and showError switches the
                            // screen to the error view.
                            mView.loadFailed();
                            mView.showError(throwable);
                        })
        );
    }

    @Override
    public void loadNextData(String gender, String plateType, int pageSize) {
        // No progress view here; the list stays visible while the adapter's footer shows loading.
        addCompositeDisposable(
                mBookStoreRepository.getMoreInfo(gender,plateType,mCurrentPage,pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(moreInfoResult -> {
                            if (moreInfoResult.getCode() == 0){
                                List<MorePlateInfo> plateInfo = moreInfoResult.getData().getPlateInfo();
                                mCurrentPage++;
                                mView.addData(plateInfo);
                            } else {
                                // A non-zero code fails only the footer, so the rows already shown
                                // stay on screen.
                                mView.loadFailed();
                            }
                        },throwable -> {
                            // A thrown error during load-more replaces the whole list with the
                            // error view. The activity's retry tap then calls loadData with the
                            // unchanged page counter.
                            mView.loadFailed();
                            mView.showError(throwable);
                        })
        );
    }

    /**
     * Number of pages loaded successfully so far, which is also the next page to request.
     */
    public int getPageIndex(){
        return mCurrentPage;
    }
}
