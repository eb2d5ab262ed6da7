/*
 * Loads and holds the state behind a book detail screen. On init it fires three network requests
 * in parallel (book detail, first page of comments, a recommendation list), zips them into a
 * three-slot list for the view, and separately checks the local LitePal collection table to set
 * the shelf button. The detail bean, first comment and recommendation list are kept in fields that
 * later actions read: opening the catalogue, reader, share sheet, comment screen or a recommended
 * book, liking the comment, posting a comment and adding to the shelf. Most of these actions
 * therefore depend on init having delivered its result first. Rx subscriptions go to the base
 * presenter's composite disposable where added, and results are applied on the Android main
 * thread.
 */
package com.obvotro.reader.bookdetail.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.AddShelfResultBean;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.api.entry.CommentBean;
import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.TypeBean;
import com.obvotro.reader.api.service.BookService;
import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.bookdetail.iview.IBookDetailView;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;
import com.obvotro.reader.bookdetail.view.CatalogueActivity;
import com.obvotro.reader.bookdetail.view.CommentActivity;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.bookshelf.readhistory.datasupport.DataSupport;
import com.obvotro.reader.bookshelf.readhistory.datasupport.ReaderHistory;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.bookdetail.BookDetailRepository;
import com.obvotro.reader.data.bookshelf.BookshelfRepository;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.reader.v.ReaderActivity;
import com.obvotro.reader.utils.eventbus.LoadBookEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class BookDetailPresenter extends ObvotroBasePresenter<IBookDetailView> {

    private static final String TAG = "BookDetailPresenter";

    /**
     * Set by the constructor and replaced by each init call; used for the collection lookup and
     * the catalogue and comment screens, while the reader and comment-publish paths use
     * mBookDetailBean.getId() instead.
     */
    private String bookId;
    /**
     * Written on an io thread inside the zip function and read on the main thread by the actions;
     * null until a detail response arrives, and not cleared when a later response has no outer
     * data.
     */
    private BookDetailBean mBookDetailBean;
    /**
     * First comment of the latest init response, assigned on the main thread; like() and
     * publishComment read it.
     */
    private CommentBean mCommentBean;
    /**
     * Starts empty and is replaced only when a non-empty recommendation response arrives;
     * startToBookDetail indexes into it by position.
     */
    private List<TypeBean> mRecommendList = new ArrayList<>();
    private final BookshelfRepository mBookshelfRepository;
    private final BookDetailRepository mBookDetailRepository;

    private BookService mService;
    public BookDetailPresenter(IBookDetailView mView, String bookId) {
        super(mView);
        this.mView = mView;
        this.bookId = bookId;

        mService = ApiImp.getInstance().getService(BookService.class);

        mBookshelfRepository = Injection.provideBookshelfRepository();
        mBookDetailRepository = Injection.provideBookDetailRepository();
    }

    public void startCatalogueActivity(Activity activity){
        // The catalogue needs the detail bean's chapter count and names, so nothing opens until
        // detail data has loaded.
        if (mBookDetailBean != null) {
            CatalogueActivity.startActivity(activity, bookId, mBookDetailBean);
        }
    }

    public void init(String bookId){
        this.bookId = bookId;
        // Both loads start without waiting for each other, so the network result and the shelf
        // flag can reach the view in either order.
        getBookDetailAndCommentAndRecommend(bookId);

        checkWhetherCollection();
    }

    private void checkWhetherCollection(){

        addCompositeDisposable(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Only existence matters, so just the bookId column is read; the query runs on the
                // io scheduler because LitePal reads the SQLite database.
                List<BookCollection> bcbookCollectionList = LitePal.select("bookId")
                        .where("bookId = ?", bookId).find(BookCollection.class);
                // Any row count above zero counts as collected, so duplicate rows still give true.
                if(bcbookCollectionList != null && bcbookCollectionList.size() > 0){
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean collection) throws Exception {
                mView.refreshAddToShelfBtn(collection);
            }
        }));
    }

    @SuppressLint("CheckResult")
    private void getBookDetailAndCommentAndRecommend(String bookId) {
        // Stays null for a logged-out user; only the comment request receives it.
        String token = null;
        if (UserInstance.isLogin()){
            token = UserInstance.getToken();
        }

        // Each source gets its own subscribeOn(io), so zip subscribes to all three concurrently
        // rather than waiting for one before starting the next.
        Observable<Result<CommonData<BookDetailBean>>> bookDetailBeanObservable = mService.getBookDetail(bookId, "app", null).subscribeOn(Schedulers.io());
        // Asks for offset 0 and size 10 sorted by createDate, but only the first comment is kept
        // below.
        Observable<Result<List<CommentBean>>> commentBeanObservable = mService.reviewComment(token, 0, 10, bookId, "createDate").subscribeOn(Schedulers.io());
        Observable<Result<CommonData<List<TypeBean>>>> recommendBeanObservable = mService.typeList("4").subscribeOn(Schedulers.io());
        // zip emits once all three have produced an item; an error in any one goes to the error
        // consumer and the view receives nothing. Slot 0 is detail, 1 the comment, 2
        // recommendations, and both consumers plus publishComment rely on that order.
        addCompositeDisposable(Observable.zip(bookDetailBeanObservable, commentBeanObservable, recommendBeanObservable, new Function3<Result<CommonData<BookDetailBean>>, Result<List<CommentBean>>, Result<CommonData<List<TypeBean>>>, List<Object>>() {
            @Override
            public List<Object> apply(Result<CommonData<BookDetailBean>> BookDetailBeanResult, Result<List<CommentBean>> mCommentBeanResult, @NonNull Result<CommonData<List<TypeBean>>> recommendBeanResult) throws Exception {

                List<Object> mList = new ArrayList<>();
                // Only the outer data object is checked; if it exists with null inner data,
                // mBookDetailBean becomes null and slot 0 holds null.
                if (BookDetailBeanResult.getData() != null ){
                    mBookDetailBean = BookDetailBeanResult.getData().getData();
                    mList.add(mBookDetailBean);
                }else {
                    mList.add(null);
                }

                // A response with no comments gives null here, so a comment from an earlier init
                // call does not survive once this list reaches the main thread.
                CommentBean commentBean = null;
                if (mCommentBeanResult.getData() != null && mCommentBeanResult.getData().size() > 0){
                    commentBean = mCommentBeanResult.getData().get(0);
                }
                mList.add(commentBean);
                if (recommendBeanResult.getData() != null && recommendBeanResult.getData().getData() != null && recommendBeanResult.getData().getData().size() > 0){
                    List<TypeBean> recommend = recommendBeanResult.getData().getData();
                    // The old list is replaced only when a non-empty one arrives. On an empty
                    // response the previous entries stay, even though the view gets null.
                    List<TypeBean> recommendList = new ArrayList<>();
                    // Copies at most the first ten entries: a response of 25 gives 10, one of 3
                    // gives 3.
                    for (int i = 0; i < Math.min(10, recommend.size()); i++) {
                        TypeBean typeBean = recommend.get(i);
                        recommendList.add(typeBean);
                    }
                    mList.add(recommendList);
                }else {
                    mList.add(null);
                }
                return mList;
            }
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<Object>>() {
            @Override
            public void accept(List<Object> list) throws Exception {
                // Taken unconditionally, so a null slot clears the comment that like() and
                // publishComment test.
                mCommentBean = (CommentBean) list.get(1);
                if (list.get(2) != null) {
                    mRecommendList = (List<TypeBean>) list.get(2);
                }
                mView.initViewData(list);
            }
        },new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are only printed; the view keeps whatever it showed before.
                throwable.printStackTrace();
            }
        }));

    }

    /**
     * 加入书架
     */
    public void addToBookShelf(String bookshelfId) {
        // The book is saved locally and the button marked before the server call, so the button
        // shows added even when that call fails; its result is otherwise ignored and errors are
        // only logged.
        if (mBookDetailBean != null) {
            DataSupport.getInstance().saveCollection(mBookDetailBean, "未读", "", 0,0,0);
            mView.refreshAddToShelfBtn(true);
            mBookshelfRepository.addToBookShelf(mBookDetailBean, bookshelfId, "app")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<Result<CommonData<AddShelfResultBean>>>() {
                        @Override
                        public void onNext(Result<CommonData<AddShelfResultBean>> result) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d(TAG, "onError:网络 添加错误,错误信息:" + e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    public void startToBookDetail(int position){
        // The position must refer to the list the view last drew, since mRecommendList is swapped
        // only when a non-empty response lands.
        TypeBean typeBean = mRecommendList.get(position);
        BookDetailActivity.startDetailActivity(mView.getViewContext(), typeBean.getId());
    }

    public void startToReader(Activity activity){
        // Resume order is the reading-history row, then the shelf collection row, then a fresh
        // start; both queries match on the detail bean's id.
        List<ReaderHistory> list = LitePal.select("bookId", "name", "author", "picUrl", "historyChapterId",
                "chapterIndex", "pageIndex", "charIndex", "userUpdateTime", "historyChapterName", "chapterSum", "zsBookId", "lastChapterName")
                .where("bookId = ?", String.valueOf(mBookDetailBean.getId()))
                .find(ReaderHistory.class);

        if (list != null && list.size() > 0) {
            // 优先阅读记录
            ReaderActivity.startActivity(mView.getViewContext(), list.get(0));
        } else {
            List<BookCollection> bcbookCollectionList = LitePal.select("bookId", "name", "author", "picUrl", "historyChapterId",
                    "chapterIndex", "pageIndex", "charIndex", "userUpdateTime", "historyChapterName", "chapterSum", "zsBookId", "lastChapterName")
                    .where("bookId = ?", String.valueOf(mBookDetailBean.getId()))
                    .find(BookCollection.class);

            if(bcbookCollectionList != null && bcbookCollectionList.size() > 0){
                ReaderActivity.startActivity(mView.getViewContext(), bcbookCollectionList.get(0));
            } else {
                // 直接从第一章阅读
                ReaderActivity.startActivity(activity, mBookDetailBean, false);
            }
        }
    }

    public void startToReaderLastChapter(Activity activity){
        // Passes true where the fresh-start branch of startToReader passes false.
        ReaderActivity.startActivity(activity, mBookDetailBean, true);
    }

    public void share(Activity activity, UMShareListener listener){
        if (mBookDetailBean == null){
            return;
        }
        // Plain substring replacement: every "bookDetails" becomes "bookDetail" and every "testpc"
        // becomes "m", so a path segment bookDetails/7 turns into bookDetail/7; a URL containing
        // neither is passed on unchanged.
        String url = mBookDetailBean.getShareUrl().replace("bookDetails", "bookDetail").replace("testpc", "m");
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(mBookDetailBean.getNovelName());
        umWeb.setDescription(mBookDetailBean.getNovelDescription());
        umWeb.setThumb(new UMImage(activity, mBookDetailBean.getCoverUrl()));

        // Opens the Umeng share board for the web media; the caller's listener receives the
        // per-platform callbacks.
        new ShareAction(activity).withMedia(umWeb).setCallback(listener).open();
    }

    public void like(){
        // Sends the current token, type 0 and the shown comment's id.
        addCompositeDisposable(mService.likeComment(UserInstance.getToken(), 0, mCommentBean.getId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                // The cached bean's likeNum is left untouched, so the number shown is always its
                // stored count plus one.
                mView.refreshLike(mCommentBean.getLikeNum() + 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }));
    }

    public void publishComment(Activity activity, String commentStr){
        addCompositeDisposable(mService.addComment(UserInstance.getToken(), commentStr, String.valueOf(mBookDetailBean.getId()), null)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Result<CommentBean>>() {
            @Override
            public void accept(Result<CommentBean> result) throws Exception {
                Toast.makeText(activity, "发表成功", Toast.LENGTH_SHORT).show();
                // The returned comment fills the comment slot only when none is shown; otherwise
                // the existing comment stays and just the toast appears.
                if (mCommentBean == null){
                    mCommentBean = result.getData();

                    // Rebuilds the same three-slot order as init so refreshRecyclerItem can redraw
                    // item 1, the comment slot.
                    List<Object> list = new ArrayList<>();
                    list.add(mBookDetailBean);
                    list.add(mCommentBean);
                    list.add(mRecommendList);

                    mView.refreshRecyclerItem(list, 1);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Toast.makeText(activity, "发表失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    public void startComment(){
        CommentActivity.startActivity(mView.getViewContext(), bookId, mBookDetailBean.getNovelName());
    }

    /** 加入书架，已登录时同步到服务器 **/
    public void addToBookShelf2() {
        // Unlike addToBookShelf, server sync happens only when logged in and goes through
        // uploadBooks with the id plus a "_1" suffix, so id 42 is sent as 42_1.
        if (mBookDetailBean != null) {
            DataSupport.getInstance().saveCollection(mBookDetailBean, "未读", "", 0,0,0);
            mView.refreshAddToShelfBtn(true);
                if (UserInstance.isLogin()) {
                    mBookshelfRepository.uploadBooks(UserInstance.getToken(), mBookDetailBean.getId() + "_1", "app")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DisposableObserver<Result>() {
                                @Override
                                public void onNext(Result result) {
                                    // LoadBookEvent is posted on success, on error and when logged
                                    // out, so listeners reload the shelf after every local save.
                                    EventBus.getDefault().post(new LoadBookEvent());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    EventBus.getDefault().post(new LoadBookEvent());
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                } else {
                    EventBus.getDefault().post(new LoadBookEvent());
                }

        }
    }
}
