/*
 * Fetches gift books from GenderService and either passes them to the view or saves them locally.
 * loadBooks runs the request on the io scheduler and delivers on the main thread. A result code of
 * 0 sends the data to setBooks; any other code shows the message as a toast. skipChoose and save
 * both end in saveFreeBooks, which writes the books through LitePalHelper and then posts
 * LoadBookEvent on the default EventBus.
 */
package com.obvotro.reader.choosegender.giftbook;

import android.util.Log;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.LargessBook;
import com.obvotro.reader.api.service.GenderService;
import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.data.local.LitePalHelper;
import com.obvotro.reader.utils.AppExecutors;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.utils.eventbus.LoadBookEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftBooksPresenter extends ObvotroBasePresenter<GiftBooksContract.View>
        implements GiftBooksContract.Presenter {
    private static final String TAG = "GiftBooksPresenter-App";
    private final GenderService mService;

    public GiftBooksPresenter(GiftBooksContract.View view) {
        super(view);
        mService = ApiImp.getInstance().getService(GenderService.class);
    }

    @Override
    public void loadBooks(String gender, String categories) {
        Log.d(TAG, "loadBooks: "+categories);
        // Registered with addCompositeDisposable, so this subscription is held with the
        // presenter's other ones.
        addCompositeDisposable(mService.getLargessBooks(gender, categories)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(largessBookResults -> {
                    if (largessBookResults.getCode() == 0) {
                        List<LargessBook> data = largessBookResults.getData();
                        mView.setBooks(data);
                    } else {
                        ToastUtil.makeShortToast(largessBookResults.getMsg());
                    }
                }, e -> mView.showError(e)));
    }

    @Override
    public void skipChoose(String gender, String categories) {
        // Not one of the screen's disposables: the screen finishes at once.
        mService.getLargessBooks(gender, categories)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(largessBookResults -> {
                    // Only code 0 is saved; other codes are ignored, and request errors are only
                    // logged.
                    if (largessBookResults.getCode() == 0) {
                        saveFreeBooks(largessBookResults.getData());
                    }
                }, e -> Log.e(TAG, "Failed to load or save largess books", e));
    }

    @Override
    public void save(List<LargessBook> largessBooks) {
        // The write runs on the disk executor, so the database work stays off the main thread that
        // onClick calls from.
        AppExecutors.getAppExecutors().diskIO().execute(() -> {
            saveFreeBooks(largessBooks);
        });
    }

    private void saveFreeBooks(List<LargessBook> largessBooks) {
        LitePalHelper.saveLargessBooks(largessBooks);
        // Posted only after saveLargessBooks returns, and on whichever thread performed the save.
        EventBus.getDefault().post(new LoadBookEvent());
    }
}
