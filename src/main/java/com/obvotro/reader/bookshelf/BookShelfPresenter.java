/*
 * Drives the bookshelf screen through IBookShelfView. Each method starts one or two RxJava streams
 * that do their work on an IO scheduler and, where the view is touched, deliver on the main
 * thread. Books come either from the local LitePal store in requestPursuitBookList or from the
 * server in loadRemoteBooks and synchronizeBooks. On both success and error those loads call
 * finishRefresh on the view. Every subscription is handed to the base presenter's
 * addCompositeDisposable.
 */
package com.obvotro.reader.bookshelf;

import android.text.TextUtils;
import android.util.Log;

import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.bookshelf.BookshelfRepository;
import com.obvotro.reader.data.bookshelf.model.ScrollNotice;
import com.obvotro.reader.data.local.LitePalHelper;
import com.obvotro.reader.data.signin.SignInRepository;
import com.obvotro.reader.data.signin.model.SignStatus;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.utils.UserUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.litepal.LitePal;

public class BookShelfPresenter extends ObvotroBasePresenter<IBookShelfView> {
    private final BookshelfRepository mRepository;
    private final SignInRepository mSignInRepository;
    private static final String TAG = "BookShelfPresenter-App";
    public BookShelfPresenter(IBookShelfView iView) {
        super(iView);
        mRepository = Injection.provideBookshelfRepository();
        mSignInRepository = Injection.provideSignInRepository();
    }


    /**
     * Starts two independent deletions together, one local and one on the server, with no ordering
     * between them. The server call's result and errors are ignored, so the local shelf changes
     * even when that call fails.
     */
    public void deleteBook(String bookId) {
        // The local rows are deleted off the main thread. Only after that succeeds does the view
        // drop the tile and show the success toast; an exception from LitePal leads to the failure
        // toast instead.
        addCompositeDisposable(Observable.create(e -> {
            LitePal.deleteAll(BookCollection.class, "bookId = ?", bookId);
            e.onNext(true);
        }).subscribeOn(getIOSchedulers())
                .observeOn(getMainSchedulers()).subscribe(
                        b -> {
                            mView.deleteItem(bookId);
                            ToastUtil.makeShortToast("删除成功");
                        }, e -> {ToastUtil.makeShortToast("删除失败");}));
        //delete from server
        addCompositeDisposable(mRepository.deleteBook(UserInstance.getToken(), bookId).subscribeOn(getIOSchedulers()).observeOn(getIOSchedulers())
                .subscribe(b -> {

                }, e -> {
                }));

    }

    public void updateSignInfo() {
        String token = UserUtil.getToken();
        // With no stored token the sign-in check is skipped entirely.
        if (TextUtils.isEmpty(token)) return;
        addCompositeDisposable(mSignInRepository.checkIsSignedIn(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only result code 0 updates the sign status. Other codes are dropped, and
                    // errors are only logged.
                    if (result.getCode() == 0) {
                        SignStatus status = result.getData();
                        mView.showSignStatus(status);
                    }
                }, e -> {
                    Log.d(TAG, "updateSignInfo: " + e.getMessage());
                }));
    }

    public void getScrollBulletinBoard(String scrollType) {
        addCompositeDisposable(mRepository.getScrollBulletinBoard(scrollType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-zero code shows the server message in a debug toast instead of
                    // updating the board.
                    if (result.getCode() == 0) {
                        List<ScrollNotice> data = result.getData();
                        mView.setScrollBoardInfo(data);
                    } else {
                        ToastUtil.makeDebugShortToast(result.getMsg());
                    }
                }, e -> ToastUtil.makeDebugShortToast(e.getMessage())));
    }


    public void synchronizeBooks(String token) {
        // Sends the current user token together with the given token and the platform name. The
        // response replaces the shelf, and the refresh indicator stops on either completion or
        // error.
        addCompositeDisposable(mRepository.synchronizeBooks(UserInstance.getToken(), token, "android").subscribeOn(getIOSchedulers()).observeOn(getMainSchedulers())
                .subscribeWith(new DisposableObserver<List<BookCollection>>() {
                    @Override
                    public void onNext(List<BookCollection> data) {
                        mView.setData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishRefresh();
                    }
                }));
    }

    public void loadRemoteBooks() {
        addCompositeDisposable(mRepository.getBooks(UserInstance.getToken()).subscribeOn(getIOSchedulers()).observeOn(getMainSchedulers())
                .subscribeWith(new DisposableObserver<List<BookCollection>>() {
                    @Override
                    public void onNext(List<BookCollection> data) {
                        mView.setData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike synchronizeBooks, an error here also shows its message in a debug
                        // toast before the refresh stops.
                        ToastUtil.makeDebugLongToast(e.getMessage());
                        mView.finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                        mView.finishRefresh();
                    }
                }));
    }


    public void requestPursuitBookList() {
        // This stream emits once and never calls onComplete, so finishRefresh is called inside the
        // onNext handler rather than on completion.
        addCompositeDisposable(Observable.create(e -> {
            List<BookCollection> books = LitePalHelper.loadShelfBooks();
            e.onNext(books);
        }).subscribeOn(getIOSchedulers()).observeOn(getMainSchedulers())
                .subscribe(o -> {
                    if (o != null) {
                        mView.setData((List<BookCollection>) o);
                    }
                    mView.finishRefresh();
                }, e -> mView.finishRefresh()));
    }
}
