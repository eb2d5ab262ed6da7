/*
 * Loads the shelf books from local storage and deletes them, running the work off the main thread
 * and answering the view on it. A single delete removes the local copy, then tries the server and
 * ignores the outcome. A batch delete goes to the server first when the device is online and a
 * user is logged in, and removes local copies only if the server returns code 0. Otherwise it
 * deletes locally only. Each successful path posts a LoadBookEvent on EventBus, and every
 * subscription is handed to addCompositeDisposable.
 */
package com.obvotro.reader.bookshelf.edit;

import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.bookshelf.BookshelfRepository;
import com.obvotro.reader.data.local.LitePalHelper;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.utils.NetworkUtils;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.utils.eventbus.LoadBookEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class BookShelfEditPresenter extends ObvotroBasePresenter<IBookShelfEditView> {
    private static final String TAG = "BookShelfEditPresenter";
    /**
     * Obtained from Injection; used for both the single and the batch server deletion.
     */
    private final BookshelfRepository mRepository;

    public BookShelfEditPresenter(IBookShelfEditView view) {
        super(view);
        mRepository = Injection.provideBookshelfRepository();
    }

    public void requestPursuitBookList() {
        // Emits one list on the io scheduler and never completes; a null result is dropped, so
        // setBookList is not called.
        Disposable disposable = Observable.create((ObservableEmitter<List<BookCollection>> e) -> {
            e.onNext(LitePalHelper.loadShelfBooks());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookCollectionList -> {
                    if (bookCollectionList != null) {
                        mView.setBookList(bookCollectionList);
                    }
                });

        addCompositeDisposable(disposable);
    }

    public void delete(BookCollection bookCollection) {
        Disposable disposable = Observable.create((ObservableEmitter<Boolean> e) -> {
            // The local row goes first, so a failure on the server side cannot leave it behind.
            LitePalHelper.deleteBook(bookCollection);
            try {
                // execute() runs the call synchronously on this io thread, and any exception it
                // throws is swallowed.
                mRepository.delete(UserInstance.getToken(), bookCollection.getBookId()).execute();
            } catch (Exception ignored) {
                // The remote result does not change the outcome; the local copy is already gone.
            }
            e.onNext(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    // Shown for every single deletion, since the emitter always sends true.
                    ToastUtil.makeShortToast("删除成功");
                    EventBus.getDefault().post(new LoadBookEvent());
                });
        addCompositeDisposable(disposable);
    }

    public void deleteAll(Set<BookCollection> collections) {
        // Shown before any branch runs; each branch ends in showSuccess or showFailed, and both
        // dismiss it.
        mView.showProgress();
        // Joins the ids with commas and no trailing comma. Example: ids 12, 34 and 56 give
        // "12,34,56".
        StringBuilder bookIds = new StringBuilder();
        Iterator<BookCollection> it = collections.iterator();
        while (it.hasNext()) {
            BookCollection bookCollection = it.next();
            bookIds.append(bookCollection.getBookId());
            if (it.hasNext()) {
                bookIds.append(",");
            }
        }

        if (NetworkUtils.isNetworkConnected(ObvoTroApplication.getContext())) {
            if (UserInstance.isLogin()) {
                addCompositeDisposable((mRepository.deleteBook(UserInstance.getToken(), bookIds.toString()))
                        .subscribeOn(getIOSchedulers())
                        .observeOn(getMainSchedulers())
                        .subscribe(deleteResponse -> {
                            // Only code 0 counts as success. Any other code or an error leaves the
                            // local rows in place and shows failure.
                            if (deleteResponse.getCode() == 0) {
                                mView.showSuccess();
                                for (BookCollection bookCollection : collections) {
                                    LitePalHelper.deleteBook(bookCollection);
                                }
                                EventBus.getDefault().post(new LoadBookEvent());
                            } else {
                                mView.showFailed();
                            }
                        }, throwable -> mView.showFailed()));
            } else {
                // When no user is logged in, the books are deleted locally only and no server call
                // is made.
                for (BookCollection bookCollection : collections) {
                    LitePalHelper.deleteBook(bookCollection);
                }
                EventBus.getDefault().post(new LoadBookEvent());
                mView.showSuccess();
            }

        } else {
            // When offline, the books are deleted locally only and no server deletion is queued
            // for later.
            for (BookCollection bookCollection : collections) {
                LitePalHelper.deleteBook(bookCollection);
            }
            EventBus.getDefault().post(new LoadBookEvent());
            mView.showSuccess();
        }
    }
}
