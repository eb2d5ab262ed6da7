/*
 * Loads a book's comments from the book service 20 at a time and collects them in mComments, so
 * that list positions coming from the view can be used to like, reply to, copy or report a
 * comment. Each request runs on the io scheduler, delivers its result on the main thread and is
 * tied to the lifecycle through bindLifecycle. onCreate fetches the first page and getMoreData
 * fetches each later one; mPage and hasMore change only when a page loads successfully. A posted
 * comment is put at the front of the list and the whole list is handed back to the view. A report
 * is sent only when a user is logged in; otherwise the login fragment is shown instead.
 */
package com.obvotro.reader.bookdetail.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.obvotro.reader.R;
import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.CommentBean;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.LoginResult;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.service.BookService;
import com.obvotro.reader.base.m.IModel;
import com.obvotro.reader.base.p.BasePresenter;
import com.obvotro.reader.bookdetail.iview.ICommentView;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.mine.listener.LoginListener;
import com.obvotro.reader.mine.login.LoginFragment;
import com.obvotro.reader.utils.ErrorUtils;
import com.obvotro.reader.utils.log.RsLog;
import com.obvotro.reader.view.Loading;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommentPresenter extends BasePresenter<ICommentView, IModel> {
    private BookService mService;
    /**
     * Holds every page loaded so far, in order. Indexes passed in by the view are read from this
     * list, so they must match its order.
     */
    private List<CommentBean> mComments;
    /**
     * Zero-based page number of the next request. It starts at 0 and grows only after a successful
     * response.
     */
    private int mPage;
    /**
     * Becomes false once a page comes back null or with fewer than 20 items. After that, no more
     * pages are requested.
     */
    private boolean hasMore = true;
    private String bookId;
    /**
     * Registered only from isAlreadyLogin when a report needs a login. On success it dismisses
     * both the loading indicator and the login fragment.
     */
    private LoginListener loginListener = new LoginListener() {
        @Override
        public void onSuccess(LoginResult<LoginData> result) {
            Loading.getInstance().dismiss();
            LoginFragment.getInstance().dismiss();
        }

        @Override
        public void onError(Throwable e) {
            ErrorUtils.showError(e);
        }
    };

    public CommentPresenter(ICommentView view, String bookId) {
        this.mComments = new ArrayList<>();
        this.view = view;
        this.bookId = bookId;
        mService = ApiImp.getInstance().getService(BookService.class);
    }

    /**
     * The first page is requested as soon as the lifecycle owner is created.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        getCommentList(bookId, "createDate");
    }

    public void getMoreData() {
        if (!hasMore) {
            view.updateComment(null, false);
            return;
        }

        getCommentList(bookId, "createDate");
    }

    /**
     * 分页获取评论列表，每页 20 条
     *
     * @param sort 排序字段
     */
    private void getCommentList(String bookId, String sort) {
        // Once the list is exhausted, the view is told so with null data and no request is made.
        if (!hasMore) {
            view.updateComment(null, false);
            return;
        }
        // Guests send a null token and still get the list.
        String token = UserInstance.isLogin() ? UserInstance.getToken() : null;

        mService.reviewComment(token, mPage, 20, bookId, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Result<List<CommentBean>>>() {
                    @Override
                    public void accept(Result<List<CommentBean>> result) throws Exception {
                        RsLog.d("reviewComment success! " + result.getCode());
                        List<CommentBean> data = result.getData();
                        // A full page of 20 sets hasMore to true, and 7 items or null set it to
                        // false. If the last page has exactly 20 items, one more request is made,
                        // which comes back empty and only then clears the flag.
                        hasMore = data != null && data.size() == 20;
                        if (data != null && data.size() > 0) {
                            mComments.addAll(data);
                        }
                        // The page number advances even when the page is empty. An error leaves it
                        // unchanged, so a retry asks for the same page again.
                        mPage += 1;
                        // The view receives only this page, not the whole list.
                        view.updateComment(data, hasMore);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RsLog.d("reviewComment error!" + throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * @param index 评论的索引值
     * @return 当前的点赞数
     */
    public int like(final int index) {
        // index must be in range for mComments, or ArrayList.get throws.
        final CommentBean bean = mComments.get(index);
        RsLog.d("bean.getIsLike() == " + bean.getIsLike());
        // A comment already liked causes no request and returns its count unchanged.
        if (bean.getIsLike() == 0) {
            mService.likeComment(UserInstance.getToken(), 0, bean.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new Consumer<Result>() {
                        @Override
                        public void accept(Result result) throws Exception {
                            RsLog.d("likeComment success! code == " + result.getCode());
                            // Changing the shared bean is what lets isUnLiked and later calls see
                            // the new state.
                            bean.setIsLike(1);
                            bean.setLikeNum(bean.getLikeNum() + 1);
                            view.refreshItemLike(index);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            RsLog.d("likeComment error!" + throwable.getMessage());
                            // 失败时也按点赞成功处理
                            bean.setIsLike(1);
                            bean.setLikeNum(bean.getLikeNum() + 1);
                            view.refreshItemLike(index);
                            throwable.printStackTrace();
                        }
                    });
        }
        // Returns the count as it is at call time, before the asynchronous response adds one. For
        // example, a count of 5 returns 5 and only later becomes 6.
        return bean.getLikeNum();
    }

    /**
     * 判断 item 是否被点赞过
     *
     * @param index item 的索引值
     * @return 没被点赞过, true; 被点赞过, false
     */
    public boolean isUnLiked(int index) {
        return mComments.get(index).getIsLike() == 0;
    }

    /**
     * 发表评论，index 为 -1 时不作为回复
     */
    public void sendComment(int index, CharSequence content) {
        // A null parent makes a top-level comment. Otherwise the id of the comment at index is
        // sent as a string.
        String parentId = null;
        if (index != -1) {
            parentId = String.valueOf(mComments.get(index).getId());
        }
        mService.addComment(UserInstance.getToken(),
                content.toString(),
                bookId,
                parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Result<CommentBean>>() {
                    @Override
                    public void accept(Result<CommentBean> result) throws Exception {
                        RsLog.d("publishComment  success!" + result.getCode());
                        Toast.makeText(view.getViewContext(), "发表成功", Toast.LENGTH_SHORT).show();
                        // The new comment goes in at position 0, which moves every existing
                        // comment's index up by one. That is why the whole list is sent to the
                        // view again.
                        mComments.add(0, result.getData());
                        view.setComments(mComments, hasMore);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RsLog.d("publishComment error! " + throwable.getMessage());
                        ErrorUtils.showError(throwable);
                    }
                });

    }


    /**
     * Type 0 puts "reply" plus the author's name into the input hint, and type 1 copies the
     * comment text. Any other type does nothing. Only the copy path checks position against the
     * list size.
     */
    public void disposeIncident(int type, final int position) {
        switch (type) {
            case 0:
                String hint = view.getViewContext()
                        .getString(R.string.reply) + " " + mComments.get(position).getUserName();
                view.refreshEditHint(hint);
                break;
            case 1:
                Toast.makeText(view.getViewContext(), view.getViewContext().getString(R.string
                        .already_copy_to_clipboard), Toast.LENGTH_SHORT).show();
                if (position < mComments.size()) {
                    copyToClipboard(mComments.get(position).getContent());
                }
                break;
        }
    }

    /**
     * Puts the content on the system clipboard as a plain-text clip labelled "text".
     */
    private void copyToClipboard(String content) {
        ClipboardManager clipboard = (ClipboardManager) view.getViewContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", content);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * 处理 举报 行为
     */
    public void reportComment(int reason, int position) {
        if (position == -1) {
            return;
        }
        switch (reason) {
            case 0:
                report(1, position);
                break;
            case 1:
                report(2, position);
                break;
            case 2:
                report(3, position);
                break;
            case 3:
                report(4, position);
                break;
        }
    }

    /**
     * 提交 举报
     */
    private void report(int reason, int position) {
        // Without a login, the login fragment is shown and the report is dropped. It is not sent
        // again after logging in.
        if (!isAlreadyLogin()) {
            return;
        }
        final CommentBean bean = mComments.get(position);
        String reviewId = String.valueOf(bean.getId());
        // Type "4" reports a top-level comment and "5" reports a reply, which is recognised by a
        // non-empty BookReviewCommentId.
        String commentType = "4";
        if (!TextUtils.isEmpty(bean.getBookReviewCommentId())) {
            commentType = "5";      //回复
        }
        mService.report(UserInstance.getToken(),
                reason,
                reviewId,
                commentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        RsLog.d("report success! code == " + result.getCode());
                        // The toast shows the message returned by the server.
                        Toast.makeText(view.getViewContext(), result.getMsg(), Toast
                                .LENGTH_SHORT).show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RsLog.d("report error! " + throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Casts the view context to AppCompatActivity to reach its fragment manager, so the view must
     * be backed by one.
     */
    private boolean isAlreadyLogin() {
        boolean isLogin = UserInstance.isLogin();
        if (!isLogin) {
            LoginFragment.getInstance().setLoginListener(loginListener);
            LoginFragment.getInstance().show(((AppCompatActivity) view.getViewContext()).getSupportFragmentManager(),
                    "LoginFragment");
        }
        return isLogin;
    }
}
