/*
 * Fetches the book list one page of 100 at a time, from the finished-books endpoint when the
 * action type is "0" and from the free-books endpoint otherwise, and passes each page to the view.
 * page is the zero-based index of the next page to request and pageTotal the page count from the
 * last response; both persist between calls. The first page is requested when onCreate runs, later
 * pages on each requestFinishBookList call, and init restarts from page 0.
 */
package com.obvotro.reader.bookstore.freeandfinish;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.FinishedBookBean;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.service.StoreService;
import com.obvotro.reader.base.m.IModel;
import com.obvotro.reader.base.p.BasePresenter;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.utils.log.DLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FinishBookPresenter extends BasePresenter<IFinishView, IModel> {

    private StoreService mService;
    private int page;
    private int pageTotal;
    private String actionType;

    FinishBookPresenter(IFinishView view, String actionType) {
        this.view = view;
        this.actionType = actionType;
        mService = ApiImp.getInstance().getService(StoreService.class);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        requestFinishBookList();
    }

    public void requestFinishBookList() {
        DLog.d(this.getClass().getSimpleName(), "page:" + page + " ,pageTotal:" + pageTotal);
        // While pageTotal is still 0 the first request always goes out. Once every page has been
        // fetched, the view gets a null list with hasMore false and no request is sent.
        if (pageTotal != 0 && page >= pageTotal) {
            view.updateList(null, false);
            return;
        }
        Observable<Result<FinishedBookBean>> observable;
        if ("0".equals(actionType)) {
            observable = mService.finishedBooks(page, 100, UserInstance.getToken());
        } else {
            observable = mService.freeBooks(page, 100, UserInstance.getToken());
        }

        // The request runs on the IO scheduler and results are delivered on the main thread, where
        // view updates are allowed.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Result<FinishedBookBean>>() {
                    @Override
                    public void accept(Result<FinishedBookBean> finishedBookBeanResult) throws Exception {
                        DLog.i(FinishBookPresenter.this.getClass().getSimpleName(), "finishedBooks success code == " + finishedBookBeanResult.getCode());
                        FinishedBookBean finishedBookBean = finishedBookBeanResult.getData();
                        if (finishedBookBean != null) {
                            pageTotal = finishedBookBean.getPage();
                            // Page indices start at 0, so the last one is pageTotal - 1; e.g. with
                            // pageTotal 3, pages 0 and 1 report more and page 2 does not. A
                            // pageTotal of 0 always reports no more.
                            boolean hasNextPage = (pageTotal != 0 && page != (pageTotal - 1));
                            view.updateList(finishedBookBean.getBooks(), hasNextPage);
                            // Advanced only after a successful page, so a null body or an error
                            // leaves page unchanged and the same page is asked for next time.
                            page++;
                        } else {
                            DLog.d(FinishBookPresenter.class.getSimpleName(), "finishedBookBean == null!");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only logged; the view is not called.
                        DLog.i(FinishBookPresenter.this.getClass().getSimpleName(), "finishedBooks error , msg == " + throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }

    public void init() {
        // Zeroing pageTotal as well as page lets the next request pass the end-of-list check.
        page = 0;
        pageTotal = 0;
        requestFinishBookList();
    }
}
