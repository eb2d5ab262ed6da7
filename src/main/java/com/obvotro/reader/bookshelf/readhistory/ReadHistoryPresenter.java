/*
 * Fetches read history for the history screen and delivers it to IReadHistoryView on the main
 * thread. Remote records come from ReadHistoryRepository in pages of PAGE_SIZE and are copied to
 * local storage on the disk executor. mCurrentPage tracks the next page: loadRemoteRecord loads
 * page 0 and sets it to 1, and loadNextRemoteRecord must follow, requesting mCurrentPage and
 * advancing it. Local history is read through LitePalHelper, and both clear methods mark local
 * history deleted before reloading. Each subscription is registered through
 * addCompositeDisposable.
 */
package com.obvotro.reader.bookshelf.readhistory;

import android.text.TextUtils;

import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.bookshelf.readhistory.datasupport.ReaderHistory;
import com.obvotro.reader.data.bookshelf.model.ReadRecord;
import com.obvotro.reader.data.local.LitePalHelper;
import com.obvotro.reader.data.readhistory.ReadHistoryRepository;
import com.obvotro.reader.utils.AppExecutors;
import com.obvotro.reader.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ReadHistoryPresenter extends ObvotroBasePresenter<IReadHistoryView> {
    public static final int PAGE_SIZE = 10;
    private final ReadHistoryRepository mReadHistoryRepository = ReadHistoryRepository.getInstance();
    /**
     * Index of the next remote page to request; 0 until a first page succeeds.
     */
    private int mCurrentPage = 0;

    public ReadHistoryPresenter(IReadHistoryView view) {
        super(view);
    }

    /**
     * A null or empty token returns before any request, so no view callback follows, not even
     * finishRefresh. A non-zero result code leaves the list unchanged but still ends the refresh.
     */
    public void loadRemoteRecord(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        addCompositeDisposable(mReadHistoryRepository.loadRemoteRecord(token, 0, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getCode() == 0) {
                        ReadRecord data = result.getData();
                        saveRemoteRecord(data.getReadRecord());
                        mView.setRemoteRecord(data.getReadRecord());
                        // the first page was loaded, so the next one to load is page 1
                        mCurrentPage = 1;
                    }
                    mView.finishRefresh();
                }, throwable -> {
                    mView.showError(throwable);
                    mView.finishRefresh();
                }));
    }

    /**
     * mCurrentPage advances only when the result code is 0; after an error or another code it
     * stays put, so the next request asks for the same page again. For example, after the first
     * load it is 1, and one successful next load makes it 2.
     */
    public void loadNextRemoteRecord(String token) {
        addCompositeDisposable(mReadHistoryRepository.loadRemoteRecord(token, mCurrentPage, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getCode() == 0) {
                        ReadRecord data = result.getData();
                        List<ReadRecord.ReadRecordBean> records = data.getReadRecord();
                        mView.addRemoteRecord(data.getReadRecord());
                        saveRemoteRecord(records);
                        mCurrentPage++;
                    }
                }, throwable -> {
                    mView.showError(throwable);
                }, () -> {}));
    }

    /**
     * Runs the database write on the disk executor, off the main thread; the caller does not wait
     * for it to finish.
     */
    private void saveRemoteRecord(List<ReadRecord.ReadRecordBean> records) {
        AppExecutors. getAppExecutors().diskIO().execute(() -> {
            LitePalHelper.saveReadRecord(records);
        });
    }

    public void queryReadHistory() {
        // The emitter sends one list read on the io scheduler and completes nothing. The cast in
        // the subscriber assumes loadReadHistory returns a list of ReaderHistory.
        addCompositeDisposable(Observable.create(emitter -> emitter.onNext(LitePalHelper.loadReadHistory()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    mView.setReadHistory((List<ReaderHistory>) data);
                    mView.finishRefresh();
                }, throwable -> {
                    mView.showError(throwable);
                    mView.finishRefresh();
                }));
    }

    public void clearRemoteHistory(String token) {
        // Results are handled on the main thread, where the toasts and view updates run.
        addCompositeDisposable(mReadHistoryRepository.clearReadRecord(token)
                .subscribeOn(getIOSchedulers())
                .observeOn(getMainSchedulers())
                .subscribe(result -> {
                    if (result.getCode() == 0) {
                        // On success, local entries are marked deleted too, and the first page is
                        // fetched again; if that succeeds, mCurrentPage goes back to 1.
                        LitePalHelper.logicallyDeleteReadHistory();
                        loadRemoteRecord(token);
                    } else {
                        ToastUtil.makeDebugLongToast(result.getMsg());
                    }
                }, throwable -> {
                    ToastUtil.makeDebugLongToast(throwable.getMessage());
                    mView.showError(throwable);
                }));
    }

    public void clearLocalHistory() {
        // Marks local history deleted on the caller's thread. queryReadHistory then reloads it,
        // and setReadHistory shows the empty layout if nothing remains.
        LitePalHelper.logicallyDeleteReadHistory();
        queryReadHistory();
    }

}
