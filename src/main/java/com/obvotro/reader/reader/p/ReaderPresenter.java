/*
 * Runs the reader screen for one book: it loads the chapter catalogue, fetches chapter text,
 * caches it and hands it to a PageFactory that lays out pages. A constructor fixes where the book
 * came from (detail bean, shelf collection, read history or a single chapter item) and the start
 * position, and every getter switches on that source. onCreate requests the catalogue from the Yw
 * book service; when Zs reading is active (see ifUseZhuishu), a Zs catalogue is also fetched and
 * merged, with a two-party CyclicBarrier letting the Yw stream wait for it. Chapter text is
 * fetched for the current chapter and its neighbours and stored as JSON in a per-book, per-login
 * ACache folder, keyed by chapter id, with a "zs" prefix for Zs text. Payment, sharing, shelf
 * saving and login dialogs are thin calls to services or activities.
 */
package com.obvotro.reader.reader.p;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obvotro.reader.ACache;
import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.activity.friendboost.FriendBoostActivity;
import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.BookContentBean;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.api.entry.ChapterDataBean;
import com.obvotro.reader.api.entry.ChapterItemBean;
import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.PayResultBean;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.service.BookService;
import com.obvotro.reader.api.service.PayService;
import com.obvotro.reader.base.m.IModel;
import com.obvotro.reader.base.p.BasePresenter;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.bookdetail.view.CommentActivity;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.bookshelf.readhistory.datasupport.DataSupport;
import com.obvotro.reader.bookshelf.readhistory.datasupport.ReaderHistory;
import com.obvotro.reader.data.bookshelf.BookshelfService;
import com.obvotro.reader.dialog.DialogManager;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.mine.login.LoginFragment;
import com.obvotro.reader.mine.paycenter.PayCenterActivity;
import com.obvotro.reader.paycenter.BatchPayActivity;
import com.obvotro.reader.reader.manager.PageFactory;
import com.obvotro.reader.reader.manager.ReaderManager;
import com.obvotro.reader.reader.v.IReaderView;
import com.obvotro.reader.utils.CacheUtils;
import com.obvotro.reader.utils.DeviceUtils;
import com.obvotro.reader.utils.NetworkUtils;
import com.obvotro.reader.utils.PreferenceUtil;
import com.obvotro.reader.utils.eventbus.LoadBookEvent;
import com.obvotro.reader.utils.log.DLog;
import com.obvotro.reader.view.Loading;
import com.resouxs.free_book.api.FBookFactory;
import com.resouxs.free_book.api.FBookType;
import com.resouxs.free_book.api.IFBook;
import com.resouxs.free_book.api.ZsChapterCallback;
import com.resouxs.free_book.api.ZsFBookCallback;
import com.resouxs.free_book.service.ZsBookChapter;
import com.resouxs.free_book.service.ZsBookChapterContent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * Presenter between IReaderView and PageFactory; the lifecycle order is constructor, then onCreate
 * (which needs the view's context and creates pageFactory), then onDestroy, which unregisters the
 * broadcast receiver.
 */
public class ReaderPresenter extends BasePresenter<IReaderView,IModel> {
    /**
     * Chapters per catalogue page; only used to derive mChapterPageNum in init.
     */
    private static final int PAGE_SIZE = 500;
    private static final String TAG = "obvotro.ReaderPresenter";
    private PageFactory pageFactory;
    private List<ChapterItemBean> mChapterList = new ArrayList<>();
    /**
     * Chapter, page and character position to open first, taken from whichever source object the
     * constructor received.
     */
    private int desChapterIndex;
    private int desPageIndex;
    private int desCharIndex;
    private ACache cache;
    private BookService mBookService;
    private PayService mPayService;
    /**
     * Per-book chapter cache folder from chapterCacheDir; cache wraps it, and several methods
     * reopen it with ACache.get(file) instead.
     */
    private File file;
    private int chapterSum;
    /**
     * Number of PAGE_SIZE pages the catalogue spans, rounded up in init.
     */
    private int mChapterPageNum;
    /**
     * Source of the book: 0 BookDetailBean, 1 BookCollection, 2 ReaderHistory, 3 ChapterItemBean.
     * getBookId, getBookName, getShareUrl, getDescription, getDesChapterIndex, addToHistory and
     * addToBookShelf all switch on it.
     */
    private int from;
    private String lastChapterName;
    private Gson gson = new Gson();
    /**
     * Chapter indices whose content request is in flight; getChapterContentByChapterList checks it
     * to avoid asking twice, and delivery or a failed Zs fetch removes the index.
     */
    private Set<Integer> downloadSet = new HashSet<>();
    private BookCollection mBookCollection;
    private ReaderHistory mReaderHistory;
    private BookDetailBean mBookDetailBean;
    private ChapterItemBean mChapterItemBean;
    /**
     * Zs content source, created in init; gets both the Zs catalogue and Zs chapter text.
     */
    private IFBook fBook;

    private boolean freeStatus;
    /**
     * Chapter id used when an index falls outside mChapterList, e.g. before the catalogue arrives;
     * the Yw catalogue callback later overwrites it with the target chapter's id.
     */
    private String desChapterId = "-1";
    /**
     * Index the reader last asked for that was not yet available; reset to -1 whenever a chapter
     * reaches pageFactory.
     */
    public int currRequestChapterIndex = -1;
    private String zsBookId = null;
    /**
     * Two parties: the Yw catalogue thread awaits it (for at most 3 seconds) and the same barrier
     * is handed to fBook before the Zs catalogue request.
     */
    CyclicBarrier barrier = new CyclicBarrier(2);
    /**
     * Set by getChapterContent when the requested chapter was found in the cache; reqCurChapter
     * then skips the network request for that chapter.
     */
    private boolean curChapterHasCache = false;
    /**
     * True after the Zs catalogue request failed; getReqChapterId and getDefaultReadPath then
     * treat the book as Yw-only.
     */
    private boolean getZsChapterListFailed = false;

    /**
     * Opens from book details, at chapter 0 with the first chapter id, or at the newest chapter
     * when toNewChapter is set. E.g. with chapterNum 120 the start index is 119 and the id is the
     * update chapter's id.
     */
    public ReaderPresenter(IReaderView view, BookDetailBean mBookDetailBean,boolean toNewChapter) {
        this.toNewChapter = toNewChapter;
        this.view = view;
        this.mBookDetailBean = mBookDetailBean;
        from = 0;
        chapterSum = mBookDetailBean.getChapterNum();
        lastChapterName = mBookDetailBean.getUpdateChapterName();
        zsBookId = mBookDetailBean.getZsBookId();
        desCharIndex = 0;
        desPageIndex = 0;
        // Only this branch sets desChapterName and toNewChapter; the other constructors leave
        // toNewChapter false.
        if (toNewChapter) {
            desChapterIndex = chapterSum - 1;
            desChapterId = mBookDetailBean.getUpdateChapterId();
            desChapterName = mBookDetailBean.getUpdateChapterName();
        }else {
            desChapterIndex = 0;
            desChapterId = mBookDetailBean.getFirstChapterId();
        }
        // init must run last: it calls getBookId, which switches on from and reads the source
        // object assigned above.
        init();
        DLog.d(TAG, "from bookDetailBean chapterSum == " + chapterSum+" ,desChapterIndex == "+desChapterIndex+"zsBookId: "+zsBookId+" lastChapterName: "+lastChapterName);

    }


    /**
     * Opens at one chapter item; desPageIndex stays 0, so reading starts at the chapter's first
     * page.
     */
    public ReaderPresenter(IReaderView view, ChapterItemBean mChapterItemBean, String lastChapterName) {
        this.view = view;
        this.mChapterItemBean = mChapterItemBean;
        from = 3;
        this.desChapterIndex = mChapterItemBean.getChapterIndex();
        this.mChapterItemBean.setChapterIndex(desChapterIndex);
        this.lastChapterName = lastChapterName;
        desChapterId = mChapterItemBean.getChapterId();
        desCharIndex = 0;
        chapterSum = mChapterItemBean.getChapterSum();
        zsBookId = mChapterItemBean.getZsBookId();
        init();
        DLog.d(TAG, "from chapterItemBean chapterSum == " + chapterSum+" ,desChapterIndex == "+desChapterIndex);
        DLog.d(TAG, "test: bookName,desChapterIndex,desChapterId,shareUrl == " + mChapterItemBean.getBookName() + " ,"+desChapterIndex
                +" , " +desChapterId+" , "+ mChapterItemBean.getShareUrl());
    }

    /**
     * Opens from a shelf entry, restoring its chapter, page and character position and its saved
     * chapter id.
     */
    public ReaderPresenter(IReaderView view, BookCollection mBookCollection) {
        this.view = view;
        this.mBookCollection = mBookCollection;
        from = 1;
        this.desChapterIndex = mBookCollection.getChapterIndex();
        this.mBookCollection.setChapterIndex(desChapterIndex);
        desPageIndex = mBookCollection.getPageIndex();
        desCharIndex = mBookCollection.getCharIndex();
        desChapterId = mBookCollection.getHistoryChapterId();
        chapterSum = mBookCollection.getChapterSum();
        lastChapterName = mBookCollection.getLastChapterName();
        zsBookId = mBookCollection.getZsBookId();
        init();
        DLog.d(TAG, "from bookCollection chapterSum == " + chapterSum+" ,desChapterIndex == "+desChapterIndex+" , zsBookId =="+zsBookId);
    }

    /**
     * Opens from a reading-history entry, restoring its chapter, page and character position; same
     * fields as the shelf constructor.
     */
    public ReaderPresenter(IReaderView view, ReaderHistory mReaderHistory) {
        this.view = view;
        this.mReaderHistory = mReaderHistory;
        from = 2;
        this.desChapterIndex = mReaderHistory.getChapterIndex();
        this.mReaderHistory.setChapterIndex(this.desChapterIndex);
        this.desPageIndex = mReaderHistory.getPageIndex();
        this.desChapterId = mReaderHistory.getHistoryChapterId();
        this.desCharIndex = mReaderHistory.getCharIndex();
        chapterSum = mReaderHistory.getChapterSum();
        lastChapterName = mReaderHistory.getLastChapterName();
        zsBookId = mReaderHistory.getZsBookId();
        init();
        DLog.d(TAG, "from readerHistory chapterSum == " + chapterSum+" ,desChapterIndex == "+desChapterIndex);
    }

    private String desChapterName;
    /**
     * When true, content delivered to pageFactory is marked as going to the newest chapter;
     * reqBookReading clears it once the last chapter's Yw text arrives.
     */
    private boolean toNewChapter;

    private void init() {
        DLog.d(TAG, "init from ReaderPresenter");
        // Services and the Zs book are created per presenter, so each reader screen has its own.
        fBook = new FBookFactory().createBook(FBookType.ZHUISHU);
        mBookService = ApiImp.getInstance().getService(BookService.class);
        mPayService = ApiImp.getInstance().getService(PayService.class);
        // caches
        file = chapterCacheDir(view.getViewContext(), getBookId());
        // The folder is created up front because ACache is opened on it right after.
        if (!file.exists()) {
            file.mkdirs();
        }
        cache = ACache.get(file);

        // Rounds up: chapterSum 1000 gives 2 pages, 1001 gives 3, and 0 gives 0.
        if (chapterSum % PAGE_SIZE == 0) {
            mChapterPageNum = chapterSum / PAGE_SIZE;
        } else {
            mChapterPageNum = chapterSum / PAGE_SIZE + 1;
        }
    }


    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // The catalogue request starts before pageFactory is built, but Yw results arrive on the
        // main thread after onCreate returns, so afterGetChapterCatalog finds pageFactory set.
        super.onCreate(owner);

        DLog.d(TAG, "onCreate from bookCollection chapterSum == " + chapterSum+" ,desChapterIndex == "+desChapterIndex+" , zsBookId =="+zsBookId);

        // catalogs
        getCatalogue(getBookId(), UserInstance.getToken(), DeviceUtils.getIMEI(view.getViewContext()),getDesChapterIndex());


        // page factory
        pageFactory = new PageFactory(this, desChapterIndex < 0 ? 0 : desChapterIndex, desPageIndex, desCharIndex, getBookId(), chapterSum,toNewChapter);
        // A negative start index is clamped to 0 for the page factory, matching the clamp in
        // getCatalogue.
        view.initPageView(pageFactory);

        // Any broadcast with this action redraws the page view through mReceiver.
        view.getViewContext().registerReceiver(mReceiver, new IntentFilter("com.obvotro.reader.reader.p.readerpresenter"));
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Paired with the registration in onCreate; removing it before super.onDestroy keeps the
        // context from holding the receiver after the screen ends.
        view.getViewContext().unregisterReceiver(mReceiver);
        super.onDestroy(owner);
    }

    public String getBookId() {
        // Detail beans hold a numeric id, so source 0 converts it to a String; the other sources
        // already store it as text.
        switch (from) {
            case 1:
                return mBookCollection.getBookId();
            case 2:
                return mReaderHistory.getBookId();
            case 3:
                return mChapterItemBean.getBookId();
            default:
                return String.valueOf(mBookDetailBean.getId());
        }
    }

    public int getDesChapterIndex() {
        // For source 0 the index is recomputed from chapterSum, e.g. 119 for 120 chapters when
        // opening the newest chapter, rather than read from a stored field.
        switch (from) {
            case 1:
                return mBookCollection.getChapterIndex();
            case 2:
                return mReaderHistory.getChapterIndex();
            case 3:
                return mChapterItemBean.getChapterIndex();
            default:
                return toNewChapter?chapterSum - 1:0;
        }
    }

    public String getBookName() {
        switch (from) {
            case 1:
                return mBookCollection.getName();
            case 2:
                return mReaderHistory.getName();
            case 3:
                return mChapterItemBean.getBookName();
            default:
                return mBookDetailBean.getNovelName();
        }
    }

    private String getShareUrl() {
        switch (from) {
            case 1:
                return mBookCollection.getShareUrl();
            case 2:
                return mReaderHistory.getShareUrl();
            case 3:
                return mChapterItemBean.getShareUrl();
            default:
                return mBookDetailBean.getShareUrl();
        }
    }

    private String getDescription() {
        switch (from) {
            case 1:
                return mBookCollection.getDescription();
            case 2:
                return mReaderHistory.getDescription();
            case 3:
                return mChapterItemBean.getDescription();
            default:
                return mBookDetailBean.getNovelDescription();
        }
    }

    private boolean ifUseZhuishu(){
        // Zs reading needs a logged-in user; logged-out users always get false.
        if(UserInstance.isLogin()){
            LoginData loginData = UserInstance.getLoginData();
            // Integer.valueOf throws NumberFormatException if the stored energy is not a number.
            int energy = Integer.valueOf(loginData.getEnergy());
            PreferenceUtil preferenseUtil = PreferenceUtil.getInstance(ObvoTroApplication.getRSApplication());
            boolean ifBookFree = preferenseUtil.checkIfBookFree("" + loginData.getId(), getBookId());
            DLog.d(TAG,"energy: "+energy+" ifBookFree: "+ifBookFree);
            // False when the user has no energy and this book is not marked free for them, or when
            // the book has no Zs id; e.g. energy 0 and not free gives false, energy 0 but free
            // gives true if zsBookId is set.
            if((energy == 0&&!ifBookFree)||TextUtils.isEmpty(zsBookId)){
                return false;
            }
            return true;
        }
        return false;
    }

    public void reGetCatalogue(){
        // Reloads the catalogue aimed at the chapter the page factory currently shows, not the
        // original start chapter.
        getCatalogue(getBookId(), UserInstance.getToken(), DeviceUtils.getIMEI(view.getViewContext()),pageFactory.getChapterIndex());
    }

    private void getCatalogue(String bookId, String token, String imei, int targetChapterIndex) {
        // A stored index of -1 becomes 0, so both catalogue paths aim at the first chapter.
        targetChapterIndex = targetChapterIndex < 0 ? 0 : targetChapterIndex;
        // With Zs active both catalogues are requested; the Yw one still supplies the list that
        // the Zs result is merged into.
        if(ifUseZhuishu()){
            getZsCatalog(zsBookId, lastChapterName, targetChapterIndex);
            getYwCatalog(bookId, token, imei, targetChapterIndex);
        }else {
            getYwCatalog(bookId, token, imei, targetChapterIndex);
        }
    }

    private void getZsCatalog(final String zsBookId, String lastChapterName, final int targetChapterIndex){
        // The barrier must be handed over before getChapters starts so the Zs side can meet the Yw
        // thread waiting on it.
        fBook.setBarrier(barrier);
        fBook.getChapters(zsBookId, lastChapterName, new ZsChapterCallback() {
            // Merges the Zs chapters into mChapterList, which the Yw catalog has filled, then
            // opens targetChapterIndex.
            @Override
            public void onGetChapters(ZsBookChapter chapter) {
                getZsChapterListFailed = false;
                ReaderManager.convertZsChapterToYwChapter(chapter.getChapters(),mChapterList,zsBookId,desChapterId);
                afterGetChapterCatalog(targetChapterIndex,mChapterList);
            }
            @Override
            public void onGetChaptersFailed(String msg) {
                // Even on failure the screen is built from the Yw list, and the flag makes later
                // id and read-path lookups ignore Zs data.
                getZsChapterListFailed = true;
                afterGetChapterCatalog(targetChapterIndex,mChapterList);
                DLog.e(TAG,msg);
            }

        });
    }

    private void getYwCatalog(String bookId, String token, String imei, final int targetChapterIndex){
        // Fetches the Yw catalogue, emits it to the main thread and, with Zs active, keeps the io
        // thread waiting for the Zs catalogue.
        mBookService.getBookCatalogList(bookId, null, token, imei)
                .flatMap(new Function<CommonData<ChapterDataBean<List<ChapterItemBean>>>, ObservableSource<List<ChapterItemBean>>>() {
                    @Override
                    public ObservableSource<List<ChapterItemBean>> apply(CommonData<ChapterDataBean<List<ChapterItemBean>>> listCommonData) {
                        final List<ChapterItemBean> list = listCommonData.getData().getData();
                        return Observable.create(new ObservableOnSubscribe<List<ChapterItemBean>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<ChapterItemBean>> emitter) {
                                List<ChapterItemBean> chapterItemBeans = CacheUtils.initializeCacheSetting(file,list);
                                // The list is emitted before the wait, so the main-thread
                                // subscriber can fill mChapterList while this thread is still
                                // blocked on the barrier.
                                emitter.onNext(chapterItemBeans);
                                // Any of the three exceptions only ends the wait; the catalogue
                                // already emitted is not affected.
                                if(ifUseZhuishu()){
                                    Log.e(TAG, "barrier.await()1111.......");
                                    try {
                                        // 等待追书目录返回，最多等 3 秒
                                        barrier.await(3,TimeUnit.SECONDS);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (BrokenBarrierException e) {
                                        e.printStackTrace();
                                    } catch (TimeoutException e) {
                                        e.printStackTrace();
                                    }
                                    Log.e(TAG, "barrier.await() end.......");
                                }
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<List<ChapterItemBean>>bindLifecycle())
                .subscribe(new Consumer<List<ChapterItemBean>>() {
                    @Override
                    public void accept(List<ChapterItemBean> chapterItemBeans) {
                        DLog.d(TAG, "desChapterIndex getCatalogue success , chapterItemSize :" + chapterItemBeans.size());
                        // An empty catalogue changes nothing, so mChapterList and desChapterId
                        // keep their previous values.
                        if (chapterItemBeans.size() > 0) {
                            mChapterList.clear();
                            mChapterList.addAll(chapterItemBeans);
                            if (mChapterList.size() == 0) {
                                return;
                            }else if(targetChapterIndex > 0 && targetChapterIndex < mChapterList.size()){
                                desChapterId = mChapterList.get(targetChapterIndex).getChapterId();
                            }else {
                                desChapterId = mChapterList.get(0).getChapterId();
                            }                            
                            // With Zs active the screen is refreshed from the Zs callback after
                            // the merge instead, so it is not built twice.
                            if (!ifUseZhuishu()) {
                                afterGetChapterCatalog(targetChapterIndex,mChapterList);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    private void afterGetChapterCatalog(int chapterIndex,List<ChapterItemBean> list){
        // 等待 view 就绪，最多重试三次
        int i = 3;
        // Waits up to three 500 ms sleeps (1.5 s) for a view; if none appears, the catalogue is
        // not applied.
        while (view == null) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (--i <= 0) return;
        }
        view.refresh(list);
        // chapterSum now follows the loaded list rather than the count passed in by the source
        // object.
        chapterSum = list.size();
        pageFactory.setChapterSum(chapterSum);
        // The view is told about the requested index before it is clamped below.
        onChapterChanged(chapterIndex);
        if (chapterIndex != -1) {
            if (chapterIndex > list.size() - 1) { // 超出目录范围时取最后一章
                chapterIndex = list.size() == 0 ? 0 : list.size()-1;
            }
            // Marked as in flight before the request so getChapterContentByChapterList does not
            // start a second one.
            downloadSet.add(chapterIndex);
            checkOrDownLoadChapterContent(chapterIndex);
        }
    }

    public void checkOrDownLoadChapterContent(int chapterIndex) {
        Log.d(TAG, "desChapterIndex == " + chapterIndex + " ,mChapterList.size() == " + mChapterList.size() + " curChapterHasCache:" + curChapterHasCache);
        String token = UserInstance.isLogin() ? UserInstance.getToken() : null;
        // With 10 chapters: index 3 requests 2, 3 and 4; index 9 (the last) requests 8 and 9;
        // index 12 requests only itself, by desChapterId. An empty list also takes the last
        // branch, since 0 is not below or equal to -1.
        if (chapterIndex < mChapterList.size() - 1) {
            reqPreChapter(chapterIndex,token);
            // requestAgain is true for the current chapter.
            // getZsChapterContent uses it to decide whether to hand the chapter to pageFactory.
            reqCurChapter(chapterIndex,token,true);
            reqNextChapter(chapterIndex,token);
        } else if (chapterIndex == mChapterList.size() - 1) {
            reqPreChapter(chapterIndex,token);
            reqCurChapter(chapterIndex,token,true);
        } else {
            // Past the end of the list there is no item to read an id from, so desChapterId is
            // used.
            reqBookReading(chapterIndex, token, desChapterId, false, false);
        }
    }

    private void reqPreChapter(int chapterIndex,String token){
        // Chapter 0 has no previous chapter.
        if(chapterIndex <= 0 ) return;
        chapterIndex -= 1;
        reqBookReading(chapterIndex , token, mChapterList.get(chapterIndex).getChapterId(), false, false);
    }

    private void reqNextChapter(int chapterIndex,String token){
        // Only called when chapterIndex is below the last index, so the next item exists.
        chapterIndex += 1;
        reqBookReading(chapterIndex, token, mChapterList.get(chapterIndex).getChapterId(), false, false);
    }

    private void reqCurChapter(int chapterIndex,String token,boolean requestAgain){
        // Skipped when getChapterContent already served this chapter from cache.
        if (!curChapterHasCache) {
            reqBookReading(chapterIndex, token, mChapterList.get(chapterIndex).getChapterId(), true, requestAgain);
        }
    }

    private void reqBookReading(final int chapterIndex,String token,String requestId,boolean requestAlways,final boolean requestAgain){
        Log.d(TAG, "reqBookReading chapterIndex： " + chapterIndex);
        // Neighbour requests on the Zs path skip the network when "zs" plus the id is cached, and
        // free their downloadSet slot. Current-chapter requests always go out.
        if(!requestAlways && ifUseZhuishu())
            if(cache.getAsString("zs"+requestId) != null){
                Log.d(TAG, "has cached "+requestId);
                downloadSet.remove(chapterIndex);
                return;
            }
        // The read path tells the server which source to use; see getDefaultReadPath.
        int readPath = getDefaultReadPath(chapterIndex);
        mBookService.getBookContentV2(token, getBookId(), requestId, readPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<Result<BookContentBean>>bindLifecycle())
                .subscribe(new Consumer<Result<BookContentBean>>() {
                    @Override
                    public void accept(Result<BookContentBean> bookContentBeanResult) {
                        DLog.d(TAG, "getBookContent success :" + bookContentBeanResult.getCode());
                        // 200 and 100 mean the server points to Zs text, which is then fetched
                        // through fBook; 0 carries Yw text directly. Other codes are dropped
                        // without touching downloadSet or the loading indicator.
                        if (bookContentBeanResult.getCode() == 200 || bookContentBeanResult.getCode() == 100) {//小说章节请求到了
                            getZsChapterContent(bookContentBeanResult, chapterIndex,requestAgain);
                        } else if (bookContentBeanResult.getCode() == 0) {//表示请求到了优文章节
                            dowloadYwChapterContent(bookContentBeanResult,chapterIndex);
                            // Once the newest chapter is delivered, later deliveries no longer
                            // jump to it.
                            if (chapterIndex == mChapterList.size() - 1) toNewChapter = false;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        DLog.d(TAG, "request book reading: "+throwable.getMessage());
                    }
                });
    }

    private int getDefaultReadPath(int chapterIndex){
        // 0 selects the Zs path and 1 the Yw path; 0 is kept only when the chapter has a Zs link,
        // the Zs catalogue loaded and Zs reading is active.
        int defaultReadPath = 0;
        if(mChapterList.size() > 0 && TextUtils.isEmpty(mChapterList.get(chapterIndex).getZsChapterLink())){
            defaultReadPath = 1;
        }
        // Checked after the link test so a failed Zs catalogue or inactive Zs reading always
        // forces path 1.
        if(getZsChapterListFailed || !ifUseZhuishu()){
            defaultReadPath = 1;
        }
        return defaultReadPath;
    }

    private void getZsChapterContent(final Result<BookContentBean> bookContentBeanResult, final int chapterIndex, final boolean reqChapter){
        final BookContentBean bean = bookContentBeanResult.getData();
        int size = mChapterList.size();
        // With no catalogue there is no chapter name or Zs link to use, so nothing is fetched and
        // downloadSet keeps the index.
        if(size>0){
            final ChapterItemBean chapterItemBean;
            // An index past the list uses the last chapter, e.g. index 60 of 50 chapters uses
            // chapter 49.
            if(chapterIndex >= size){
                chapterItemBean =  mChapterList.get(size-1);
            }else {
                chapterItemBean = mChapterList.get(chapterIndex);
            }
            bean.setChapterName(chapterItemBean.getChapterName());
            String zsChapterLink = chapterItemBean.getZsChapterLink();
            bean.setZsChapterLink(zsChapterLink);
            bean.setZsChapterSuffix(chapterItemBean.getZsChapterIdSuffix());
            fBook.getContent(chapterItemBean.getZsChapterLink(), new ZsFBookCallback() {
                @Override
                public void onSuccess(ZsBookChapterContent content) {
                    // Prefixes seven spaces to the text and after every newline, indenting each
                    // paragraph.
                    String mContent = "       " + content.getChapter().getContent();
                    mContent = mContent.replace("\n", "\n       ");
                    bean.setContent(mContent);
                    DLog.d(TAG, "fBook-----》 " + bean.getChapterId());
                    // Cache key is "zs" plus the chapter id plus any suffix, the same form
                    // getReqChapterId builds, so later lookups find this entry.
                    String chapterId = "zs"+ bean.getChapterId();
                    if(bean.getZsChapterSuffix() != null){
                        chapterId += bean.getZsChapterSuffix();
                    }
                    ACache.get(file).put(chapterId, gson.toJson(bean));
                    chapterItemBean.setCached(true);
                    // Only the current chapter's request passes true; neighbour chapters are
                    // cached and marked but not handed to pageFactory.
                    if(reqChapter){

                        downloadSet.remove(chapterIndex);
                        pageFactory.onChapterCached(chapterIndex, bean,toNewChapter);
                        currRequestChapterIndex = -1;
                        Loading.getInstance().dismiss();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    // A failed fetch frees the downloadSet slot so the chapter can be requested
                    // again.
                    DLog.d(TAG,"getZsChapterContent: "+msg);
                    downloadSet.remove(chapterIndex);
                }
            });
        }
    }

    private void dowloadYwChapterContent(final Result<BookContentBean> bookContentBeanResult, final int chapterIndex){
        BookContentBean data = bookContentBeanResult.getData();
        // Yw text comes inside the response, so it is named from the catalogue and cached without
        // a second fetch.
        data.setChapterName(mChapterList.get(chapterIndex).getChapterName());
        DLog.d(TAG, "yw chapter content" + data.toString());
        // Stored under the plain chapter id, the key getReqChapterId and
        // getChapterContentByChapterList use for Yw chapters.
        ACache.get(file).put(data.getChapterId(), gson.toJson(data));
        mChapterList.get(chapterIndex).setCached(true);
        downloadSet.remove(chapterIndex);
        // Unlike the Zs path, every Yw chapter is handed to pageFactory, neighbours included.
        pageFactory.onChapterCached(chapterIndex, data,toNewChapter);
        currRequestChapterIndex = -1;
        Loading.getInstance().dismiss();
        Log.d(TAG, "bookId:" + getBookId() + "desChapterIndex:" + chapterIndex + "  chapterId :" + mChapterList.get(chapterIndex).getChapterId() + "  Cache!");
    }

    /**
     * 批量购买后判断如果有需要改变状态的章节，就改变它们的状态并删除它们的缓存
     * @param chapterNum
     */
    public void removeCacheChangeStatus(final int chapterNum){
        // Starting at the current chapter, marks the next chapterNum unpaid chapters as paid and
        // uncached. E.g. at index 4 with chapterNum 2, where 4 is paid and 5 and 6 are not,
        // chapters 5 and 6 change; only unpaid chapters count towards chapterNum, and the loop
        // stops at the list end.
        if(chapterNum > 0){
            int currChapterIndex = pageFactory.getChapterIndex();
            for(int i = 0,index = currChapterIndex;i < chapterNum && index < mChapterList.size();index++){
                ChapterItemBean itemBean = mChapterList.get(index);
                if(!"1".equals(itemBean.getIsPay())){
                    itemBean.setCached(false);
                    ACache.get(file).remove(itemBean.getChapterId());
                    itemBean.setIsPay("1");//更改购买状态
                    i++;
                }
            }
        }
    }

    /**
     * 删除此章的缓存
     */
    public void removeCurrCache(int desChapterIndex){
        // Only the upper bound is checked; the entry under the plain chapter id is dropped and the
        // item marked uncached.
        if(desChapterIndex < mChapterList.size()){
            ChapterItemBean itemBean = mChapterList.get(desChapterIndex);
            itemBean.setCached(false);
            ACache.get(file).remove(itemBean.getChapterId());
        }
    }

    public int getChapterNum() {
        return chapterSum;
    }

    public boolean isAlreadyAddShelf() {
        // A shelf row exists for this book when the LitePal query on the bookId column returns any
        // row.
        List<BookCollection> find = LitePal.select("bookId").where("bookId = ?", getBookId()).find(BookCollection.class);

        return find != null && find.size() > 0;
    }

    public void share() {
        String shareUrl = getShareUrl();
        // Without a stored share URL, a book-detail URL is built from the book id; otherwise two
        // path parts of the stored URL are rewritten.
        if(TextUtils.isEmpty(shareUrl)){
            shareUrl = "https://m.novels.example/bookDetail/" + getBookId();
        }else {
            shareUrl = shareUrl.replace("bookDetails","bookDetail");
            shareUrl = shareUrl.replace("testpc","m");
        }
        // Share card with the book name as title and a fixed promotional description, offered for
        // three platforms.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(getBookName());//标题
        web.setDescription("我正在用悦读APP，喜欢的书任意看，还有更多免费书籍！——跟我一起来看书吧!");//描述
        new ShareAction((Activity) view.getViewContext())
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.QZONE)
                .setCallback(shareListener)
                .open();
        web.setTitle("悦读阅读器");

    }

    /**
     * Share callbacks only log the start.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d(TAG, "onStart: ");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            platform.toSnsPlatform();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    public List<ChapterItemBean> getChapterList() {
        // Returns the live list, so callers see later catalogue updates and any change they make
        // affects this presenter.
        return mChapterList;
    }


    // 获取某章内容，如果没有缓存，则去请求
    private BookContentBean getChapterContentByChapterList(int requestChapterIndex) {
        // An index beyond the catalogue is only recorded as requested; nothing is fetched until
        // the catalogue covers it.
        if (requestChapterIndex > mChapterList.size() - 1) {
            currRequestChapterIndex = requestChapterIndex;
            return null;
        }
        // Reads the cache under the plain chapter id only, without the "zs" prefix.
        if (mChapterList.get(requestChapterIndex).isCached()) {
            String string = cache.getAsString(mChapterList.get(requestChapterIndex).getChapterId());
            Loading.getInstance().dismiss();
            return gson.fromJson(string, BookContentBean.class);
        } else { // 下载
            currRequestChapterIndex = requestChapterIndex;
            // downloadSet prevents a repeat request while one for the same chapter is still
            // pending.
            if (!downloadSet.contains(requestChapterIndex)) {
                downloadSet.add(requestChapterIndex);
                checkOrDownLoadChapterContent(requestChapterIndex);
            }
        }
        return null;
    }

    public BookContentBean getChapterContent(int desChapterIndex,boolean toNewChapter){
        // Without a catalogue or with Zs inactive, nothing is read from cache: the page factory
        // restarts the chapter and a fresh request is made.
        if(mChapterList.size() == 0 || !ifUseZhuishu()){
            curChapterHasCache = false;
            pageFactory.startChapterFromBegin();
            checkOrDownLoadChapterContent(desChapterIndex);
            return null;
        }

        // Looks up the id form this chapter was cached under, "zs"-prefixed or plain.
        String desId = getReqChapterId(desChapterIndex);
        String jsonString = ACache.get(file).getAsString(desId);
        Log.e(TAG,"cached jsonString: "+jsonString);
        if (jsonString == null) {
            curChapterHasCache = false;
            checkOrDownLoadChapterContent(desChapterIndex);
            return null;
        } else {
            BookContentBean bean = gson.fromJson(jsonString,BookContentBean.class);
            // A cached chapter is marked paid and written back, so later reads see it as paid.
            bean.setIsPay("1");
            ACache.get(file).put(desId, gson.toJson(bean));
            // Passes false for toNewChapter whatever the parameter holds.
            pageFactory.onChapterCached(desChapterIndex, bean,false);
            dismissLoading();
            return bean;
        }
    }

    // 获取某章内容，如果当前章内容已经在最小缓存中了，那就返回给阅读器，并且提前请求其他几章
    public BookContentBean getChapterContent(int desChapterIdx) {
        // The start chapter is served from cache only; no neighbours are requested here, and
        // curChapterHasCache records the result for reqCurChapter.
        if(desChapterIdx==desChapterIndex){
            String reqChapterId = getReqChapterId(desChapterIdx);
            DLog.d(TAG, "getChapterContent0 fBook-----》 " + reqChapterId);

            String string = ACache.get(file).getAsString(reqChapterId);
            DLog.d(TAG,"getChapterContent: "+string);
            // On a miss null is returned and the chapter is left for the catalogue callback to
            // request.
            if (string != null) {
                curChapterHasCache = true;
                Loading.getInstance().dismiss();
                return gson.fromJson(string, BookContentBean.class);
            } else {
                curChapterHasCache = false;
                return null;
            }                
        }

        String reqChapterId = getReqChapterId(desChapterIdx);
        DLog.d(TAG,desChapterIdx+" getChapterContent1 fBook-----》 "+reqChapterId);

        String string = ACache.get(file).getAsString(reqChapterId);
        DLog.d(TAG,"getChapterContent: "+string);
        // On a hit neighbours are still prefetched, but curChapterHasCache set just above makes
        // reqCurChapter skip this chapter.
        if (string != null) {
            curChapterHasCache = true;
            checkOrDownLoadChapterContent(desChapterIdx);
            Loading.getInstance().dismiss();
            return gson.fromJson(string, BookContentBean.class);
        } else {
            // With no catalogue yet there is nothing to prefetch from; afterGetChapterCatalog
            // starts the requests when it arrives.
            if(mChapterList.size() != 0){
                curChapterHasCache = false;
                checkOrDownLoadChapterContent(desChapterIdx);
            }
            return null;
        }
    }

    private String getReqChapterId(int desChapterIdx) {
        // Builds the cache key for a chapter index; e.g. id 123 with a Zs link and suffix S gives
        // "zs123S", without Zs it gives "123".
        String desId = desChapterId;
        if(mChapterList.size() == 0 || desChapterIdx >= mChapterList.size()){
            // Outside the list the saved desChapterId is used, with the "zs" prefix only while Zs
            // reading works.
            if(ifUseZhuishu() && !getZsChapterListFailed){
                desId = "zs"+ desChapterId;
            }
            return desId;
        }
        ChapterItemBean itemBean = mChapterList.get(desChapterIdx);
        // A chapter with no Zs link uses its plain id even when Zs reading is active.
        if(ifUseZhuishu() && !getZsChapterListFailed && itemBean.getZsChapterLink() != null){
            desId = "zs" + itemBean.getChapterId();
            if(itemBean.getZsChapterIdSuffix() != null){
                desId += itemBean.getZsChapterIdSuffix();
            }
        }else {
            desId = itemBean.getChapterId();
        }
        return desId;
    }

    /**
     * Redraws the page view for each matching broadcast.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            view.refreshPageView();
        }
    };

    public void refreshPageView() {
        view.refreshPageView();
    }

    public String getChapterName(int desChapterIndex) {
        // Throws IndexOutOfBoundsException when the index is outside the loaded catalogue.
        return mChapterList.get(desChapterIndex).getChapterName();
    }

    public ReaderHistory addToHistory(String chapterId, String pageIndex, int chapterIndex, int charIndex, int chapterSum) {
        // Only detail and shelf sources are saved here; history and chapter-item sources return
        // null.
        if (from == 0) {
            return DataSupport.getInstance().saveReadHistory(mBookDetailBean, chapterId, pageIndex, chapterIndex, charIndex, chapterSum);
        } else if (from == 1) {
            return DataSupport.getInstance().saveReadHistory(mBookCollection, chapterId, pageIndex, chapterIndex, charIndex, chapterSum);
        }
        return null;
    }

    public void chapterBatchPay(String chapterId, String firstIndex) {
        // Opens batch purchase with request code 1, so the result comes back to the calling
        // activity.
        BatchPayActivity.startActivityForResult((Activity) view.getViewContext(), getBookId(), getBookName(), chapterId, firstIndex,1);
    }

    public void singleChapterPay(final String chapterId, final int desChapterIndex, final int price) {
        view.showLoading("付费中...");
        // With Zs active the purchase goes through activityPay with pay type 1 instead of a normal
        // chapter purchase.
        if(ifUseZhuishu()){
            activityPay(chapterId,desChapterIndex,price,1);
        } else {
            mPayService.singleChapterPay(UserInstance.getToken(), getBookId(), getBookName(), chapterId, getChapterName(desChapterIndex), price)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(this.<Result<PayResultBean>>bindLifecycle())
                    .subscribe(result -> afterPaidSingleChapter(chapterId,desChapterIndex,result), throwable -> {
                        Toast.makeText(view.getViewContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        throwable.printStackTrace();
                        pageFactory.chapterPayError(-100, throwable.getMessage());
                    });
        }
        Loading.getInstance().dismiss();
    }

    private void activityPay(final String chapterId, final int desChapterIndex, final int price,int payType){
        // Same result handling as singleChapterPay; payType is passed to the service unchanged.
        mPayService.activityChapterPay(UserInstance.getToken(), getBookId(), getBookName(), chapterId, getChapterName(desChapterIndex), price,payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<Result<PayResultBean>>bindLifecycle())
                .subscribe(result -> afterPaidSingleChapter(chapterId,desChapterIndex,result), throwable -> {
                    Toast.makeText(view.getViewContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    throwable.printStackTrace();
                    pageFactory.chapterPayError(-100, throwable.getMessage());
                });
    }

    private void afterPaidSingleChapter(String chapterId,int desChapterIndex,Result<PayResultBean> result){
        int code = result.getCode();
        // On code 0 the cached copy is dropped so the paid text is fetched again, and the stored
        // balances are updated from the response. Other codes show the server's message.
        if(code == 0){
            if(mChapterList!=null ){
                view.showLoading("付费成功，加载中...");
                ACache.get(file).remove(chapterId);
                mChapterList.get(desChapterIndex).setCached(false);
                mChapterList.get(desChapterIndex).setIsPay("1");
                PayResultBean payResultBean = result.getData();
                UserInstance.getLoginData().setBlance(payResultBean.getCurrency());
                UserInstance.getLoginData().setGiftBlance(payResultBean.getVoucher());
                pageFactory.chapterPaySuccess();
            }
        }else {
            pageFactory.chapterPayError(code, result.getMsg());
        }
    }

    /**
     * A non-zero result code shows the server's message.
     */
    public void allChapterPay(String chapterId, int price) {
        mPayService.allChapterPay(UserInstance.getToken(), getBookId(), getBookName(), chapterId, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(this.<Result<PayResultBean>>bindLifecycle())
                .subscribe(new Consumer<Result<PayResultBean>>() {
                    @Override
                    public void accept(Result<PayResultBean> payResultBeanResult)throws Exception {
                        if (payResultBeanResult.getCode() != 0) { pageFactory.chapterPayError(payResultBeanResult.getCode(), payResultBeanResult.getMsg()); return; }
                        // On success the stored balance and voucher are updated from the response
                        // before the page factory is told to reload.
                        view.showLoading("付费成功，加载中...");
                        PayResultBean payResultBean = payResultBeanResult.getData();
                        UserInstance.getLoginData().setBlance(payResultBean.getCurrency());
                        UserInstance.getLoginData().setGiftBlance(payResultBean.getVoucher());
                        pageFactory.chapterPaySuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(view.getViewContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        throwable.printStackTrace();
                        pageFactory.chapterPayError(-100, throwable.getMessage());

                    }
                });
    }

    public void startToComment() {
        CommentActivity.startActivity(view.getViewContext(), getBookId(), getBookName());
    }

    /**
     * 阅读器退出的时候调用此方法，把书籍保存到书架。
     * 网络在线且已经登录时，同时发送请求到服务器。
     */

    @SuppressLint("CheckResult")
    public void addToBookShelf() {
        Log.d(TAG, "addToBookShelf: from" + from);
        // A detail-bean source already has the details, so it is saved locally right away, but
        // only if a chapter has been shown.
        if (from == 0) {
            if (pageFactory.getCurrentContentBean() != null) {
                if (NetworkUtils.isNetworkConnected(ObvoTroApplication.getContext())){
                    if (UserInstance.isLogin()) {
                        uploadBookToShelf();
                    }
                }
                // Saves chapter name, id and index plus page index from the page factory's current
                // position.
                DataSupport.getInstance().saveCollection(mBookDetailBean, getChapterName(pageFactory.getChapterIndex()), pageFactory.getCurrentContentBean().getChapterId(), pageFactory.getChapterIndex(), pageFactory.getPageIndex(), 0);
                Log.d(TAG, "addToBookShelf onNext: 阅读器退出时保存书籍到本地成功");

            }
        } else {
            // Other sources need book details from the server first, so nothing is saved locally
            // without a network connection.
            if (NetworkUtils.isNetworkConnected(ObvoTroApplication.getContext())) {
                if (UserInstance.isLogin()) {
                    uploadBookToShelf();
                }
                // Not bound to the lifecycle, so the save can finish after the reader has closed.
                mBookService.getBookDetail(getBookId(), "app", null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bookDetailBeanResult -> {
                            final CommonData commonData = bookDetailBeanResult.getData();
                            if (commonData == null) {
                                Log.d(TAG, "addToBookShelf: commonData" + commonData);
                            } else {
                                final BookDetailBean bookDetailBean = (BookDetailBean) commonData.getData();
                                if (pageFactory.getCurrentContentBean() != null) {
                                    DataSupport.getInstance().saveCollection(bookDetailBean, getChapterName(pageFactory.getChapterIndex()), pageFactory.getCurrentContentBean().getChapterId(), pageFactory.getChapterIndex(), pageFactory.getPageIndex(), 0);
                                }
                            }
                        }, throwable -> {
                            DLog.i(TAG, "addToBookShelf getBookDetail error , msg == " + throwable.getMessage());
                            throwable.printStackTrace();
                        });
            }
        }
    }

    private void uploadBookToShelf() {
        // The book id is sent with a "_1" suffix in the upload.
        ApiImp.getInstance().getService(BookshelfService.class).uploadBooks(
                UserInstance.getToken(), getBookId() + "_1", "app")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result s) {
                        if (s.getCode() == 0) {
                            Log.d(TAG, "onNext: 阅读器退出时保存书籍到服务端成功");
                        } else {
                            Log.d(TAG, "onNext: 阅读器退出时保存书籍到服务端失败，原因：" + s.getMsg());
                        }
                        // The event is posted on both success and failure so listeners can reload
                        // the shelf either way.
                        EventBus.getDefault().post(new LoadBookEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onNext: 阅读器退出时保存书籍到服务端失败");
                        EventBus.getDefault().post(new LoadBookEvent());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void showLoading(String string) {
        view.showLoading(string);
    }

    public void dismissLoading() {
        view.dismissLoading();
    }

    public void recharge() {
        PayCenterActivity.start(view.getViewContext());
    }

    public void login(LoginFragment loginFragment) {
        loginFragment.show(((BaseActivity) view.getViewContext()).getSupportFragmentManager(), "LoginFragment");
    }

    public void onChapterChanged(int chapterIndex) {
        view.onChapterChanged(chapterIndex);
    }

    public void onChapterDrawed(int chapterIndex) {
    }

    public void onLoginStatusChanged() {
        // The cache folder depends on login state, so it is recomputed; unlike init, it is not
        // created here.
        file = chapterCacheDir(view.getViewContext(), getBookId());
        cache = ACache.get(file);
    }

    /** Where a book's chapters are cached: cacheDir/<bookId><token, or 0 logged out>. */
    public static File chapterCacheDir(Context context, String bookId) {
        // E.g. book "42" logged out uses folder "420"; logged in, the token replaces the 0, so
        // each login gets its own chapter cache.
        return new File(context.getCacheDir(), bookId + (UserInstance.isLogin() ? UserInstance.getToken() : 0));
    }

    public void showLimitedRechargeDialog() {
        DialogManager.showLimitedRechargeDialog(((FragmentActivity) view.getViewContext()).getSupportFragmentManager());
    }

    public void showLoginDialog() {
        DialogManager.showLoginDialog(((FragmentActivity) view.getViewContext()).getSupportFragmentManager());
    }

    public void startToFriendBoostActivity() {
        FriendBoostActivity.start(view.getViewContext());
    }
}
