/*
 * Presenter for the gender screen: it fetches category lists per gender, caches them, and pushes
 * them to the view. It also fetches gift books for a gender and category choice and stores them in
 * the local book collection. Network calls run on the IO scheduler. Category results are delivered
 * on the main thread and tracked as disposables, while gift-book results are saved off the main
 * thread and posted as events.
 */
package com.obvotro.reader.choosegender;

import android.util.Log;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.GenderCategory;
import com.obvotro.reader.api.entry.LargessBook;
import com.obvotro.reader.api.service.GenderService;
import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.utils.eventbus.LoadBookEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class ChooseGenderPresenter extends ObvotroBasePresenter<ChooseContract.View> implements ChooseContract.Presenter {

    private final GenderService mService = ApiImp.getInstance().getService(GenderService.class);
    /**
     * Per-gender caches are filled only after a successful load. Switching back to an already
     * loaded gender then skips the network.
     */
    private List<GenderCategory> boyCategories;
    private List<GenderCategory> girlCategories;

    public ChooseGenderPresenter(ChooseContract.View mView) {
        super(mView);
    }

    @Override
    public void loadCategories(String gender) {
        // Only "1" and "2" are handled; any other gender string does nothing. An empty cached list
        // counts as not loaded and triggers a new request.
        if (gender.equals("1")) {
            if (boyCategories != null && boyCategories.size() > 0) {
                mView.setCategories(boyCategories);
                mView.showContent();
            } else {
                loadGenderCategories(gender);
            }
        }
        if (gender.equals("2")) {
            if (girlCategories != null && girlCategories.size() > 0) {
                mView.setCategories(girlCategories);
                mView.showContent();
            } else {
                loadGenderCategories(gender);
            }
        }
    }

    private void loadGenderCategories(String gender) {
        mView.showProgress();
        // The subscription goes into the presenter's composite disposable so the base presenter
        // can manage it. Results come back on the main thread because they touch views.
        addCompositeDisposable(mService.getGenderCategories(gender).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(dataResult -> {
                    // Code 0 means success. Any other code only shows the server message as a
                    // toast, and the view is not sent to content or error.
                    if (dataResult.getCode() == 0) {
                        List<GenderCategory> data = dataResult.getData();
                        mView.setCategories(data);
                        mView.showContent();
                        // The list is cached only after it is shown, and only on success, so a
                        // failed load is retried on the next tap.
                        if (gender.equals("1")) boyCategories = data;
                        if (gender.equals("2")) girlCategories = data;
                    } else {
                        ToastUtil.makeLongToast(dataResult.getMsg());
                    }
                }, throwable -> {
                    // Transport or parse failures go to the view, which shows the message as a
                    // toast.
                    mView.showError(throwable);
                })
        );
    }

    @Override
    public void skipChoose(String gender,String categoryIds) {
        // Both subscription and observation use Schedulers.io(), so the LitePal work below does not
        // run on the main thread. Not one of the screen's disposables: the screen finishes at once.
        mService.getLargessBooks(gender,categoryIds).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(dataResult -> {
            if (dataResult.getCode() == 0) {
                List<LargessBook> data = dataResult.getData();
                for (LargessBook datum : data) {
                    // Books are matched by bookId. An existing row is updated in place, otherwise
                    // a new row is created, so repeated calls do not add duplicate rows for the
                    // same book.
                    BookCollection bookCollection = LitePal.where("bookId = ?", datum.getBookId()).findFirst(BookCollection.class);
                    if (bookCollection != null) {
                        bookCollection.setAuthor(datum.getAuthorName());
                        bookCollection.setBookId(datum.getBookId());
                        bookCollection.setName(datum.getBookName());
                        bookCollection.setPicUrl(datum.getBookPic());
                        bookCollection.setSerialStatus(datum.getWhetherUpdate());
                        bookCollection.setReadStatus(datum.getReadStatus());
                        // The history chapter name is filled from the read status, and the chapter
                        // count is reset to 0.
                        bookCollection.setHistoryChapterName(datum.getReadStatus());
                        bookCollection.setChapterSum(0);
                        bookCollection.setWhetherUpdate(datum.getWhetherUpdate());
                        // Only the update branch and the insert branch each stamp the current
                        // time. The timestamp is taken per book inside the loop.
                        bookCollection.setUserUpdateTime(System.currentTimeMillis());
                        // A free status of 0 from the server becomes true and any other value
                        // false. The insert branch below uses the same mapping.
                        if (datum.getFreeStatus() == 0) {
                            bookCollection.setFreeStatus(true);
                        } else {
                            bookCollection.setFreeStatus(false);
                        }
                        bookCollection.save();
                    } else {
                        BookCollection bookCollection1 = new BookCollection();
                        bookCollection1.setAuthor(datum.getAuthorName());
                        bookCollection1.setBookId(datum.getBookId());
                        bookCollection1.setName(datum.getBookName());
                        bookCollection1.setPicUrl(datum.getBookPic());
                        bookCollection1.setSerialStatus(datum.getWhetherUpdate());
                        bookCollection1.setReadStatus(datum.getReadStatus());
                        bookCollection1.setChapterSum(0);
                        bookCollection1.setHistoryChapterName(datum.getReadStatus());
                        if (datum.getFreeStatus() == 0) {
                            bookCollection1.setFreeStatus(true);
                        } else {
                            bookCollection1.setFreeStatus(false);
                        }
                        bookCollection1.setWhetherUpdate(datum.getWhetherUpdate());
                        bookCollection1.setUserUpdateTime(System.currentTimeMillis());
                        bookCollection1.save();
                    }
                    // One LoadBookEvent is posted per saved book from the IO thread, so n returned
                    // books give n events. A non-zero code saves nothing and posts nothing.
                    EventBus.getDefault().post(new LoadBookEvent());
                }
            }
        }, throwable -> {
            // Failures are only logged, because the screen that asked has already finished.
            Log.e("ChooseGenderPresenter", "Failed to load or save largess books", throwable);
        });
    }
}
