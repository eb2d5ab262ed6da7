/*
 * Builds the chapter list for a book's catalogue screen. The server's chapter list is fetched,
 * then handed along with chapters from a second source, obtained through IFBook, to ReaderManager;
 * chapters whose id appears in a cached file name are flagged, and each chapter is stamped with
 * the book fields the reader screen needs. The constructor copies those fields from the
 * BookDetailBean and computes a page count from the chapter total. getCatalogue fills mList, which
 * reader(index) and decideCache read later, so both act on the last loaded list.
 */
package com.obvotro.reader.bookdetail.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.api.entry.ChapterDataBean;
import com.obvotro.reader.api.entry.ChapterItemBean;
import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.api.service.BookService;
import com.obvotro.reader.base.m.IModel;
import com.obvotro.reader.base.p.BasePresenter;
import com.obvotro.reader.bookdetail.iview.ICatalogueView;
import com.obvotro.reader.reader.manager.ReaderManager;
import com.obvotro.reader.reader.p.ReaderPresenter;
import com.obvotro.reader.reader.v.ReaderActivity;
import com.obvotro.reader.utils.log.DLog;
import com.resouxs.free_book.api.FBookFactory;
import com.resouxs.free_book.api.FBookType;
import com.resouxs.free_book.api.IFBook;
import com.resouxs.free_book.api.ZsChapterCallback;
import com.resouxs.free_book.service.ZsBookChapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CataloguePresenter extends BasePresenter<ICatalogueView, IModel> {

    private List<ChapterItemBean> mList = new ArrayList<>();
    /**
     * Used only to derive mPageNum in the constructor.
     */
    private static final int PAGE_SIZE = 500;
    private int mPage;
    private BookService mService;
    private int mPageNum;
    private String mBookId;
    private String mBookName;
    private String mShareUrl;
    private String mDescription;
    private String mLastChapterName;
    File file;

    // 追书渠道图书
    private final IFBook fBook;
    private int mChapterSum;

    public CataloguePresenter(ICatalogueView view, String bookId, BookDetailBean bookBean){
        this.view = view;
        this.mBookId = bookId;
        this.mChapterSum = bookBean.getChapterNum();
        this.mBookName = bookBean.getNovelName();
        this.mShareUrl = bookBean.getShareUrl();
        this.mDescription = bookBean.getNovelDescription();
        this.mLastChapterName = bookBean.getUpdateChapterName();
        mService = ApiImp.getInstance().getService(BookService.class);
        // Cached chapters live where the reader caches them. listFiles gives null while that
        // directory does not exist, which the scans below allow for.
        file = ReaderPresenter.chapterCacheDir(view.getViewContext(), bookId);
        if (mChapterSum % PAGE_SIZE == 0){
            mPageNum = mChapterSum / PAGE_SIZE;
        }else {
            mPageNum = mChapterSum / PAGE_SIZE + 1;
        }
        fBook = new FBookFactory().createBook(FBookType.ZHUISHU);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
    }

    @SuppressLint("CheckResult")
    public void getCatalogue(String bookId, int pageIndex, String order, String order2, BookDetailBean bookBean){
        // observeOn(main) comes before flatMap, so the mapping and the IFBook call start on the
        // main thread; which thread the callback then emits on is up to IFBook.
        mService.getBookCatalogList(bookId, null, order, order2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<CommonData<ChapterDataBean<List<ChapterItemBean>>>, ObservableSource<List<ChapterItemBean>>>() {
                    @Override
                    public ObservableSource<List<ChapterItemBean>> apply(final CommonData<ChapterDataBean<List<ChapterItemBean>>> listCommonData) throws Exception {
                        // The nested data is read without a null check; a null there throws inside
                        // flatMap and reaches the error consumer.
                        final List<ChapterItemBean> list = listCommonData.getData().getData();
                        // 合并追书渠道的章节
                        return Observable.create(new ObservableOnSubscribe<List<ChapterItemBean>>() {
                            @Override
                            public void subscribe(final ObservableEmitter<List<ChapterItemBean>> emitter) throws Exception {

                                // Both callbacks emit the same server list, so a failure from the
                                // second source still shows the server chapters with their cached
                                // flags.
                                fBook.getChapters(bookBean.getZsBookId(), bookBean.getUpdateChapterName(), new ZsChapterCallback() {
                                    @Override
                                    public void onGetChapters(ZsBookChapter chapter) {
                                        // Runs before the conversion, so at this point only
                                        // chapters already in the server list get cached flags and
                                        // reader fields.
                                        checkChapterCached(list);
                                        ReaderManager.convertZsChapterToYwChapter(chapter.getChapters(), list, bookBean.getZsBookId(), null);
                                        emitter.onNext(list);
                                    }

                                    @Override
                                    public void onGetChaptersFailed(String error) {
                                        checkChapterCached(list);
                                        emitter.onNext(list);
                                    }
                                });
                            }
                        });
                    }
                })
                .as(bindLifecycle())
                .subscribe(new Consumer<List<ChapterItemBean>>() {
                    @Override
                    public void accept(List<ChapterItemBean> chapterItemBeans) throws Exception {
                        // The list is cleared first, so a null or empty result leaves an empty
                        // catalogue that the view still refreshes with.
                        mList.clear();
                        if (chapterItemBeans != null && chapterItemBeans.size() > 0){
                            mList.addAll(chapterItemBeans);
                            ((ICatalogueView)view).refresh(mList);
                        }else {
                            ((ICatalogueView)view).refresh(mList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DLog.d(CataloguePresenter.class.getSimpleName(), "getCatalogue error ! msg:" + throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * A chapter counts as cached when any file name contains its chapter id as a substring; the
     * scan stops at the first match and only ever sets the flag to true.
     */
    private void checkChapterCached(List<ChapterItemBean> list) {
        File[] files = file.listFiles();
        for (int i = 0; i < list.size(); i++) {
            ChapterItemBean chapter = list.get(i);
            if (files != null){
                for (int j = 0; j < files.length; j++) {
                    File file1 = files[j];
                    if (file1.getName().contains(chapter.getChapterId())){
                        chapter.setCached(true);
                        break;
                    }
                }
            }

            // 跳转阅读页参数
            chapter.setBookId(mBookId);
            chapter.setChapterSum(mChapterSum);
            // The index is the chapter's position in this list, so the third entry gets 2.
            chapter.setChapterIndex(i);
            chapter.setBookName(mBookName);
            chapter.setShareUrl(mShareUrl);
            chapter.setDescription(mDescription);
        }
    }

    public void reader(int index){
        DLog.d(CataloguePresenter.class.getSimpleName(), " clicked index : " + index);
        // The index must match the list the view last drew, since mList is replaced on each
        // getCatalogue result.
        ChapterItemBean chapterItemBean = mList.get(index);
        DLog.d(CataloguePresenter.class.getSimpleName(), " reader : " + chapterItemBean.toString());
        ReaderActivity.startActivity((Activity) view.getViewContext(), chapterItemBean, mLastChapterName);
    }

    public void decideCache(){
        // Repeats the cached-file scan over the current mList without restamping reader fields;
        // flags already true are never reset to false.
        File[] files = file.listFiles();
        for (int i = 0; i < mList.size(); i++) {
            ChapterItemBean chapter = mList.get(i);
            if (files != null){
                for (int j = 0; j < files.length; j++) {
                    File file1 = files[j];
                    if (file1.getName().contains(chapter.getChapterId())){
                        chapter.setCached(true);
                        break;
                    }
                }
            }
        }
        ((ICatalogueView)view).refresh(mList);
    }
}
