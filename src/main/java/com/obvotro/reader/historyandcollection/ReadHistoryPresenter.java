/*
 * Presenter for the reading-history screen. queryReadHistory reads every ReaderHistory row from
 * the LitePal database on an io thread and delivers it to the view on the main thread.
 * clearHistory deletes all rows synchronously and tells the view the list is empty. The other two
 * methods subscribe to repository calls, and every subscription is registered through
 * addCompositeDisposable.
 */
package com.obvotro.reader.historyandcollection;

import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.data.readhistory.ReadHistoryRepository;
import com.obvotro.reader.historyandcollection.datasupport.ReaderHistory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.litepal.LitePal;

public class ReadHistoryPresenter extends ObvotroBasePresenter<IReadHistoryView> {
    private final ReadHistoryRepository mReadHistoryRepository = ReadHistoryRepository.getInstance();

    public ReadHistoryPresenter(IReadHistoryView view) {
        super(view);
    }

    public void queryReadHistory() {
        // Emits one list, sorted newest userUpdateTime first, and never calls onComplete. A
        // failing query reaches showError on the main thread.
        addCompositeDisposable(Observable.create((ObservableEmitter<List<ReaderHistory>> emitter) -> {
            emitter.onNext(LitePal.order("userUpdateTime desc").find(ReaderHistory.class));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            mView.refreshView(list);
        }, throwable -> {
            mView.showError(throwable);
        }));
    }

    /**
     * The repository call runs on io and its result is observed on the main thread; the
     * subscription is registered with the base presenter like the others.
     */
    public void syncReadingRecord(String token, String nextVlaue, String timestamp) {
        addCompositeDisposable(mReadHistoryRepository.syncReadingRecord(token, nextVlaue, timestamp).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {

                        int code = result.getCode();

                    }
                }, throwable -> {
                }));
    }

    /**
     * A code of 0 is taken as success before the nested data list is read from the result.
     */
    public void loadReadRecord(String nextValue, int size, int pageIndex) {
        Disposable disposable = mReadHistoryRepository.getReadRecord(nextValue, size, pageIndex).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    int code = result.getCode();
                    if (code == 0) {
                        List<ReaderHistory> list = result.getData().getData();
                    }
                }, throwable -> {

                });
        addCompositeDisposable(disposable);
    }

    /**
     * Runs on the calling thread, which is the main thread when triggered by the clear button. It
     * then passes null so that the view switches to its empty state.
     */
    public void clearHistory(String token) {
        LitePal.deleteAll(ReaderHistory.class);
        mView.refreshView(null);
    }
}
