/*
 * Presenter for the reading screen that fetches a book's chapter list through ReadingRepository on
 * an IO thread and hands it to the view on the main thread, showing the error message as a toast
 * on failure. The shelf check, read-history lookup and book detail lookup are plain synchronous
 * calls into the same repository, so they run on whichever thread calls them.
 */
package com.obvotro.reader.reading;

import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.bookshelf.readhistory.datasupport.ReaderHistory;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.bookshelf.BookshelfRepository;
import com.obvotro.reader.data.readhistory.ReadHistoryRepository;
import com.obvotro.reader.data.reading.Reading;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.utils.UserUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ReadingPresenter extends ObvotroBasePresenter<ReadingContract.View>
        implements ReadingContract.Presenter {
    private final ReadingRepository mReadingRepository;
    private final BookshelfRepository mBookshelfRepository;
    private final ReadHistoryRepository mHistoryRepository;

    /**
     * The view goes to the base presenter, which exposes it as mView; the repositories are
     * obtained once here and kept for the presenter's lifetime.
     */
    public ReadingPresenter(ReadingContract.View view) {
        super(view);
        mReadingRepository = Injection.provideReadingRepository();
        mBookshelfRepository = Injection.provideBookshelfRepository();
        mHistoryRepository = ReadHistoryRepository.getInstance();
    }

    /**
     * 下载并且更新章节表
     * @param bookId
     */
    public void loadChapterList(String bookId) {
        // The subscription is handed to the base presenter through addCompositeDisposable; the
        // request carries the current user token and the source string "app".
        addCompositeDisposable(mReadingRepository.getChapterList(bookId, UserUtil.getToken(), "app")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> {
                            // Runs on the main thread because of observeOn, so the view can update
                            // its widgets directly.
                            mView.setChapterList(list);
                        }, e -> {
                            // Any error, including a network failure, only shows its message; the
                            // view's current list is left as it was.
                            ToastUtil.makeLongToast(e.getMessage());
                        }));
    }

    @Override
    public boolean isAlreadyAddShelf(String bookId) {
        return mReadingRepository.checkIsInShelf(bookId);
    }

    public void addToBookShelf(BookDetailBean bookDetailBean) {
    }

    public BookCollection loadBookCollection() {
        return null;
    }

    /**
     * Takes the first history record the repository returns for the book, or null when that list
     * is empty.
     */
    public ReaderHistory getReadHistory(String bookId){
        List<ReaderHistory> list = mReadingRepository.getReadHistory(bookId);
        if (list.size() > 0)
            return list.get(0);
        return null;
    }

    public BookDetailBean loadBookDetailBean(String bookId){
        return mReadingRepository.loadBookDetailBean(bookId);
    }

    public void saveReadHistory(Reading reading, int currentBookId, String bookId, String chapterId, int lastReadPageIndex, int currentBookSize, String currentChapterTitle) {
        Observable.<Boolean>create(e -> {
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
