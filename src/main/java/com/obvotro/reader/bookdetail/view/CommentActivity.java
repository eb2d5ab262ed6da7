/*
 * Shows the comment list for one book, whose id and title arrive as intent extras, and lets the
 * user post, like, reply to, copy or report comments. CommentPresenter loads the data and calls
 * back through setComments or updateComment, and scrolling to the last row asks it for more.
 * Tapping a comment stores its adapter position in selectedItem, which the send button, the reply
 * popup and the report popup all pass to the presenter. The field returns to -1 when the root
 * layout grows back after the soft keyboard closes. Sending and liking first require a logged-in
 * user; otherwise the login dialog is shown.
 */
package com.obvotro.reader.bookdetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.CommentBean;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.LoginResult;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.bookdetail.iview.ICommentView;
import com.obvotro.reader.bookdetail.model.CommentAdapter;
import com.obvotro.reader.bookdetail.presenter.CommentPresenter;
import com.obvotro.reader.bookshelf.listener.OnItemClickListener;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.mine.listener.LoginListener;
import com.obvotro.reader.mine.login.LoginFragment;
import com.obvotro.reader.utils.ErrorUtils;
import com.obvotro.reader.utils.SoftInputUtils;
import com.obvotro.reader.utils.log.RsLog;
import com.obvotro.reader.view.Loading;
import com.obvotro.reader.view.TitleLayout;

import java.util.List;

public class CommentActivity extends BaseActivity<CommentPresenter>
        implements ICommentView,OnItemClickListener {
    private static final String TAG = "CommentActivity-App";
    @BindView(R.id.title)
    TitleLayout titleLayout;
    @BindView(R.id.commend_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.input)
    EditText mInputText;
    CommentAdapter mAdapter;
    private ReplyCommentPopDialog mPopDialog;
    private ReportCommentPopDialog reportCommentPopDialog;
    private View activityRootView;
    private int screenHeight = 0;//屏幕高度;
    /**
     * Set in initView to a third of the screen height; a change in the root view's bottom edge
     * larger than this counts as the soft keyboard opening or closing.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    /**
     * Adapter position of the comment the user last tapped, or -1 when none is picked;
     * sendComment, disposeIncident and reportComment all receive this value.
     */
    private int selectedItem=-1;
    /**
     * The adapter is created in the constructor, so it already exists when initView attaches it to
     * the RecyclerView.
     */
    public CommentActivity() {
        mAdapter = new CommentAdapter(this);
    }

    @Override
    protected void initPresenter() {
        // The presenter is built with the book id extra. The loading overlay shown here is
        // dismissed by setComments, updateComment or a successful login.
        presenter = new CommentPresenter(this,getIntent().getStringExtra("book_id"));
        Loading.getInstance().show(getSupportFragmentManager());
    }

    @Override
    protected void initView() {
        // The pull gesture is turned off, so the SwipeRefreshLayout only serves as a spinner. It
        // starts here for the first load and stops when data arrives.
        mSwipeRefreshLayout.setEnabled(false);
        mInputText.setFocusable(true);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.btn_login_highlight));
        mSwipeRefreshLayout.setRefreshing(true);
        mInputText.setFocusableInTouchMode(true);
        titleLayout.setCenterText(getIntent().getStringExtra("book_name"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops with the last adapter row visible, the spinner is shown and
                // the next page is requested. For example, with 20 items, seeing position 19 calls
                // getMoreData.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItem == mAdapter.getItemCount() - 1) {
                        mSwipeRefreshLayout.setRefreshing(true);
                        presenter.getMoreData();
                    }
                }
            }
        });
        // Choice 2 (TYPE_REPORT) opens the report popup over the root view instead of going to the
        // presenter; every other choice goes to disposeIncident for the selected comment. Both the
        // report popup and activityRootView are assigned before any click can reach this lambda.
        mPopDialog = new ReplyCommentPopDialog(this,(type)->{
            if(type==2){
                reportCommentPopDialog.showAtLocation(activityRootView, Gravity.CENTER, 0, 0);
            }else{
                presenter.disposeIncident(type,selectedItem);
            }
        });
        reportCommentPopDialog=new ReportCommentPopDialog(this, type -> {
            presenter.reportComment(type,selectedItem);
        });
        activityRootView = findViewById(R.id.root_layout);
        // For example, a display 1920 px high gives a keyHeight of 640 px.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//阀值设置为屏幕高度的1/3

    }

    @OnClick(R.id.send)
    public void onClick(View view) {
        // Clicks other than send are ignored. When no user is logged in, isAlreadyLogin opens the
        // login dialog and nothing is sent.
        if (view.getId() != R.id.send||!isAlreadyLogin()) {
            return;
        }
        if(TextUtils.isEmpty(mInputText.getText())){
            Toast.makeText(this,"请输入内容",Toast.LENGTH_SHORT).show();
            return;
        }
        // The comment goes out with the selected position, then the field is cleared and the
        // keyboard is hidden.
        presenter.sendComment(selectedItem,mInputText.getText());
        mInputText.getText().clear();
        SoftInputUtils.hideSoftInputKeyBoard(this,mInputText);
    }



    /**
     * Returns the login state. When the user is not logged in, it also shows the shared
     * LoginFragment with loginListener attached, so callers only need to stop.
     */
    private boolean isAlreadyLogin(){
        boolean isLogin;
        if (!(isLogin = UserInstance.isLogin())) {
            LoginFragment.getInstance().setLoginListener(loginListener);
            LoginFragment.getInstance().show(getSupportFragmentManager(), "LoginFragment");
        }
        return isLogin;
    }
    /**
     * On success, the loading overlay and the login dialog close; the action that asked for login
     * is not retried, so the user has to tap again. Errors are shown through ErrorUtils.
     */
    private LoginListener loginListener = new LoginListener() {
        @Override
        public void onSuccess(LoginResult<LoginData> loginResult) {
            Loading.getInstance().dismiss();
            LoginFragment.getInstance().dismiss();
        }
        @Override
        public void onError(Throwable e) {
            ErrorUtils.showError(e);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // A shrink of more than keyHeight means the keyboard opened. A growth of more than
        // keyHeight means it closed, so the reply target is dropped and the default hint comes
        // back. Zero bottoms, as on a first layout, match neither case.
        activityRootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight))) {
                    RsLog.d("soft board show!");
                } else if (((oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)))) {
                    RsLog.d("soft board hind!  selectedItem = -1");
                    selectedItem=-1;
                    mInputText.setHint(R.string.add_comment);
                }
            }
        });
    }

    /**
     * Other screens open this one through this method; the enter animation can only be overridden
     * when the context is an Activity.
     */
    public static void startActivity(Context context, String bookId,String bookName){
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("book_id",bookId);
        intent.putExtra("book_name",bookName);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity)context).overridePendingTransition(R.anim.anim_detail_enter,R.anim.anim_no);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with the enter animation in startActivity, so the screen leaves with the matching
        // exit animation.
        overridePendingTransition(R.anim.anim_no, R.anim.anim_detail_exit);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void updateComment(List<CommentBean> comments, boolean hasMore) {
        Loading.getInstance().dismiss();
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.updateList(comments,hasMore);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshEditHint(String content){
        mInputText.setHint(content);
        mInputText.requestFocus();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        SoftInputUtils.showSoftInputKeyBoard(this,mInputText);
    }

    @Override
    public void setComments(List<CommentBean> comments, boolean hasMore) {
        Loading.getInstance().dismiss();
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.clear();
        mAdapter.updateList(comments,hasMore);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshItemLike(int position) {

    }

    @Override
    public android.content.Context getViewContext() {
        return this;
    }

    @Override
    public void onItemClicked(RecyclerView.Adapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.comment_group:
                SoftInputUtils.hideSoftInputKeyBoard(this,mInputText);
                selectedItem=position;
                mPopDialog.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                break;
            case R.id.comment_like:
                /**
                 * 实现item上点赞功能
                 * 未点过赞时点赞并刷新点赞数
                 * **/
                if(isAlreadyLogin()){
                    // Only a comment that is not yet liked changes: its icon switches to the liked
                    // drawable and its label shows presenter.like's return value plus one.
                    if(presenter.isUnLiked(position)){
                        TextView v=view.findViewById(R.id.comment_like);
                        Drawable img= getResources().getDrawable(R.drawable.ic_liked);
                        v.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                        v.setText(String.valueOf(presenter.like(position)+1));
                    }
                }
                break;
            default:break;
        }
    }
}
