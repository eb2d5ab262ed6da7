/*
 * Runs the home bookshelf screen: a three-column grid of collected books, a header that shows
 * either today's date or the user's energy, a sign-in prompt, and a flipping bulletin board. A
 * BookShelfPresenter, created in initPresenter, does the loading and answers through the
 * IBookShelfView methods here, such as setData, showSignStatus, setScrollBoardInfo and
 * finishRefresh. Login and logout arrive as EventBus MessageEvents and a LoadBookEvent reloads
 * books; the fragment registers in initView and unregisters in onDestroy. The books field holds
 * the list last given to setData, so an opened book can be moved to the front after a short delay.
 */
package com.obvotro.reader.bookshelf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotro.reader.MainActivity;
import com.obvotro.reader.R;
import com.obvotro.reader.activity.freebook.FreeBookActivity;
import com.obvotro.reader.activity.friendboost.FriendBoostActivity;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.LoginResult;
import com.obvotro.reader.base.ObvotroBaseFragment;
import com.obvotro.reader.bookshelf.readhistory.ReadHistoryActivity;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.data.bookshelf.model.ScrollNotice;
import com.obvotro.reader.data.signin.model.SignStatus;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.mine.listener.LoginListener;
import com.obvotro.reader.mine.login.LoginFragment;
import com.obvotro.reader.reader.v.ReaderActivity;
import com.obvotro.reader.search.search2.Search2Activity;
import com.obvotro.reader.signin.style2.SignIn2Activity;
import com.obvotro.reader.utils.NetworkUtils;
import com.obvotro.reader.utils.StatusBarUtil;
import com.obvotro.reader.utils.TimeUtil;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.utils.UserUtil;
import com.obvotro.reader.utils.eventbus.LoadBookEvent;
import com.obvotro.reader.utils.eventbus.MessageEvent;
import com.obvotro.reader.view.Loading;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the click handler for the benefits label, and the listener for
 * grid item taps, long presses and the add tile.
 */
public class HomeBookShelfFragment extends ObvotroBaseFragment<BookShelfPresenter> implements
        View.OnClickListener, BookShelfAdapter.OnHolderClickedListener,
        IBookShelfView {

    private static final String TAG = "BookShelfFragment-App";
    @BindView(R.id.book_shelf_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in initView; setData and deleteItem change the grid only through this adapter.
     */
    BookShelfAdapter mAdapter;

    /**
     * Set in onAttach by a cast, so this fragment can only be attached to a MainActivity; any
     * other host throws ClassCastException.
     */
    private MainActivity mMainActivity;
    /**
     * Last status from showSignStatus. Zero selects the generic sign-in prompt, and the value is
     * passed to SignIn2Activity as the "sign_status" extra.
     */
    private int mSignStatus;
    /**
     * Holds the same list reference that setData gave the adapter; updateBookCollectionOrder sorts
     * it in place and passes it back through setData.
     */
    private List<BookCollection> books = new ArrayList<>();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_receiving_benefits)
    TextView tvReceivingBenefits;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.fl_header)
    FrameLayout flHeader;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_total_energy)
    TextView tvTotalEnergy;
    @BindView(R.id.tv_energy)
    TextView tvEnergy;
    @BindView(R.id.tv_energy_value)
    TextView tvEnergyValue;
    /**
     * Runs the delayed re-sort of opened books; onDestroy drops its pending callbacks.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_book_shelf;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMainActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the toolbar menu stays empty.
        setHasOptionsMenu(true);
    }

    @Override
    public void initData() {
        // Order on load: sign-in info for the header, then the bulletin board, then the book list.
        mPresenter.updateSignInfo();
        initViewFlipper();
        mPresenter.requestPursuitBookList();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BookShelfPresenter(this);
    }

    @Override
    protected void initView() {
        // Makes the toolbar the action bar, so the menu inflated in onCreateOptionsMenu appears in
        // it.
        mMainActivity.setSupportActionBar(toolbar);

        // Pull-to-refresh always reloads the bulletin board. When online, a logged-in user gets
        // loadRemoteBooks and a guest gets requestPursuitBookList. Only the offline branch ends
        // the spinner here.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            initViewFlipper();
            if (NetworkUtils.isNetworkConnected(mActivity)) {
                if (UserInstance.isLogin()) {
                    mPresenter.loadRemoteBooks();
                } else {
                    mPresenter.requestPursuitBookList();
                }
            } else {
                finishRefresh();
            }

        });
        // Paired with the unregister in onDestroy; the two @Subscribe methods below receive events
        // only while registered.
        EventBus.getDefault().register(this);
        tvReceivingBenefits.setOnClickListener(this);

        // The grid sits inside a NestedScrollView; keeping it unfocusable stops it from taking
        // focus from the surrounding scroll view.
        mRecyclerView.setFocusable(false);
        smartRefreshLayout.setPrimaryColorsId(R.color.selector_white_normal_theme_red, android.R.color.white);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new BookShelfAdapter();
        mAdapter.setListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Formats the date as year, month and day with Chinese unit characters, using the device's
        // default time zone; for example, 5 March 2024 becomes 2024年03月05日.
        String dateText = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        tvTime.setText(dateText);
        String weekOfDate = TimeUtil.getWeekOfDate(new Date());
        tvWeek.setText(weekOfDate);
    }

    /**
     * When online, asks the presenter for notices using the current token. When offline, it fills
     * the board with two local placeholder items instead.
     */
    private void initViewFlipper() {
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            mPresenter.getScrollBulletinBoard(UserInstance.getToken());
        } else {
            showDefaultViewFlipper();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_bookshelf_title, menu);
    }

    /**
     * Each menu id is checked separately and opens search, reading history or the menu dialog. The
     * method always returns the superclass result, even after handling an item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_action_search) {
            Search2Activity.start(mActivity);
        }
        if (id == R.id.menu_action_recent) {
            ReadHistoryActivity.start(mActivity);
        }
        if (id == R.id.menu_action_menu) {
            MenuClickDialog dialog = new MenuClickDialog();
            dialog.show(getChildFragmentManager(), "");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the reference rather than a copy, so later in-place sorting of books also changes the
     * list the adapter holds.
     */
    @Override
    public void setData(List<BookCollection> originData) {
        books = originData;
        mAdapter.setBookList(originData);
    }

    @Override
    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    /**
     * Only the benefits label is handled. With a stored token it opens the sign-in screen; without
     * one it shows the shared login dialog, whose listener only dismisses the dialogs and shows a
     * toast.
     */
    @Override
    public void onClick(View v) {
        if (v == tvReceivingBenefits) {
            if (!TextUtils.isEmpty(UserUtil.getToken())) {
                Intent intent = new Intent(mActivity, SignIn2Activity.class);
                intent.putExtra("sign_status", mSignStatus);
                // Request code 1 is the value onActivityResult checks before refreshing sign-in
                // info.
                startActivityForResult(intent, 1);
            } else {
                LoginFragment.getInstance().setLoginListener(new LoginListener() {
                    @Override
                    public void onSuccess(LoginResult<LoginData> entry) {
                        Loading.getInstance().dismiss();
                        LoginFragment.getInstance().dismiss();
                        ToastUtil.makeShortToast("登录成功");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Loading.getInstance().dismiss();
                        ToastUtil.makeShortToast(throwable.getMessage());
                    }
                });
                LoginFragment.getInstance().show(getFragmentManager(), "LoginFragment");
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or otherwise ended sign-in screen leaves the header unchanged; only
        // RESULT_OK refreshes it.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mPresenter.updateSignInfo();
        }
    }

    /**
     * Free books open only for logged-in users; guests see a dialog instead. Other books open
     * directly. Both opening paths then move the book to the front of the shelf.
     */
    @Override
    public void onBookHolderClicked(BookCollection book) {
        if (book.getFreeStatus()) {
            if (UserInstance.isLogin()) {
                ReaderActivity.startActivity(mMainActivity, book);
                updateBookCollectionOrder(book);
            } else {
                FreeBookClickDialog instance = FreeBookClickDialog.newInstance();
                instance.show(getFragmentManager(), "free_book_click_dialog");
            }
        } else {
            ReaderActivity.startActivity(mMainActivity, book);
            updateBookCollectionOrder(book);
        }
    }

    /**
     * After 800 ms, while the reader is starting, stamps the book with the current time, sorts
     * books newest first, resets the adapter and scrolls to the top. Example: stamps 100, 300 and
     * 200 end up in the order 300, 200, 100.
     */
    private void updateBookCollectionOrder(BookCollection book) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                book.setUserUpdateTime(System.currentTimeMillis());
                Collections.sort(books, new Comparator<BookCollection>() {
                    @Override
                    public int compare(BookCollection o1, BookCollection o2) {
                        // A negative difference returns 1, so the larger timestamp sorts first.
                        // For example, o1=100 and o2=300 give -200, so o1 goes after o2.
                        long differential = o1.getUserUpdateTime() - o2.getUserUpdateTime();
                        if (differential<0) {
                            return 1;
                        } else if (differential==0){
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                setData(books);
                nestedScrollView.smoothScrollTo(0, 0);
            }
        }, 800);

    }

    @Override
    public void onAddHolderClicked() {
        // Switches MainActivity to tab index 1 when the add tile is tapped.
        mMainActivity.setTabSelection(1);
    }

    @Override
    public void onHolderLongClicked(BookCollection bookCollection) {
        // The dialog receives only the book id plus this fragment's presenter, so its actions go
        // through the same presenter that feeds this view.
        BookLongPressDialog dialog = BookLongPressDialog.newInstance(bookCollection.getBookId());
        dialog.setPresenter(mPresenter);
        dialog.show(getChildFragmentManager(), "edit_dialog");
    }

    @Override
    public void deleteItem(String id) {
        mAdapter.removeItem(id);
    }

    @Override
    public void refreshBookList(List<BookCollection> list) {

    }

    @Override
    public void setScrollBoardInfo(List<ScrollNotice> list) {
        viewFlipper.removeAllViews();
        // Cleared first, so a refresh replaces the board. Type 2 opens friend boost and type 1
        // opens free books; other types show action text but have no click handler.
        for (final ScrollNotice notice : list) {
            View broadCastItem =
                    LayoutInflater.from(mActivity).inflate(R.layout.broad_cast_layout, viewFlipper, false);
            TextView broadCastText = broadCastItem.findViewById(R.id.broadcast_text);
            broadCastText.setText(notice.getNotice());
            if (notice.getType() == 2) {
                broadCastItem.findViewById(R.id.tv_action).setOnClickListener(v -> FriendBoostActivity.start(mActivity));
            }
            if (notice.getType() == 1) {
                broadCastItem.findViewById(R.id.tv_action)
                        .setOnClickListener(v -> FreeBookActivity.start(mActivity));
            }
            TextView actionText = broadCastItem.findViewById(R.id.tv_action);
            actionText.setText(notice.getTypeTitle());
            viewFlipper.addView(broadCastItem);
        }
        // Called after every rebuild. With an empty list the board simply has no children.
        viewFlipper.startFlipping();
    }

    @Override
    public void showSignStatus(SignStatus signInfo) {
        // Zero shows the generic prompt; any other status shows a prompt that includes the voucher
        // count from signInfo.
        mSignStatus = signInfo.getSignStatus();
        if (mSignStatus == 0) {
            tvTitle.setText("签到可获得更多热券");
        } else {
            tvTitle.setText("今日签到送" + signInfo.getSignVoucher() + "热券");
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds the ButterKnife fields to the view from the superclass and stores the binder in
        // the inherited unbinder field. The status bar is coloured here and again in
        // onHiddenChanged.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.colorAccent));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads login data on every resume, so energy changes made on other screens show when
        // the user returns.
        showEnergyStyle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops a pending re-sort so it cannot run against this fragment's views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        Loading.getInstance().dismiss();
        if (messageEvent.isLogin) {
            mPresenter.updateSignInfo();
            showEnergyStyle();
            // Empties the board before the request, so notices from the previous account do not
            // stay visible while it loads.
            viewFlipper.removeAllViews();
            mPresenter.getScrollBulletinBoard(UserInstance.getToken());
            Log.d(TAG, "onMessageEvent: logged in");
            mPresenter.synchronizeBooks(mAdapter.getFreeBooks());
        }
        if (!messageEvent.isLogin) {
            showTimeStyle();
            if (NetworkUtils.isNetworkConnected(mActivity)) {
                mPresenter.getScrollBulletinBoard("");
            } else {
                showDefaultViewFlipper();
            }

            tvTitle.setText("签到可获得更多热券");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在UI线程执行
    public void onMessageEvent(LoadBookEvent loadBookEvent) {
        mPresenter.requestPursuitBookList();
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            if (UserInstance.isLogin()) {
                mPresenter.loadRemoteBooks();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Recolours the status bar each time the fragment becomes visible again, for example after
        // a tab switch, since other screens may have changed it.
        if (!hidden) {
            StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.colorAccent));
        }
    }

    /**
     * Does nothing without login data, and keeps the current header when energy is 0. Otherwise it
     * hides the date and shows energy capped at 15, with the excess stored: 20 shows "15" and
     * stores 5, while 9 shows "9" and stores 0.
     */
    private void showEnergyStyle() {
        LoginData loginData = UserInstance.getLoginData();
        if (loginData != null) {
            int integerEnergy = Integer.parseInt(loginData.getEnergy());
            Log.e(TAG, "integerEnergy ：" + integerEnergy);
            if (integerEnergy == 0) return;
            tvTotalEnergy.setVisibility(View.VISIBLE);
            tvEnergy.setVisibility(View.VISIBLE);
            tvEnergyValue.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvWeek.setVisibility(View.GONE);
            if (integerEnergy >= 15) {
                tvTotalEnergy.setText("15");
                tvEnergyValue.setText("存储 " + (integerEnergy - 15));
            } else {
                tvTotalEnergy.setText(String.valueOf(integerEnergy));
                tvEnergyValue.setText("存储 " + 0);
            }

        }
    }

    /**
     * Reverses showEnergyStyle: hides the energy views and shows the date and weekday set in
     * initView.
     */
    private void showTimeStyle() {
        tvTotalEnergy.setVisibility(View.GONE);
        tvEnergy.setVisibility(View.GONE);
        tvEnergyValue.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        tvWeek.setVisibility(View.VISIBLE);
    }

    /**
     * Builds two identical placeholder items with the action label hidden. It starts flipping only
     * if the board is not already flipping.
     */
    private void showDefaultViewFlipper() {
        viewFlipper.removeAllViews();
        for (int i = 0; i < 2; i++) {
            View broadCastItem =
                    LayoutInflater.from(mMainActivity).inflate(R.layout.broad_cast_layout, viewFlipper, false);
            TextView broadCastText = broadCastItem.findViewById(R.id.broadcast_text);
            broadCastText.setText("签到领取更多福利");
            broadCastItem.findViewById(R.id.tv_action).setVisibility(View.GONE);
            viewFlipper.addView(broadCastItem);
        }
        if (!viewFlipper.isFlipping()) {
            viewFlipper.startFlipping();
        }
    }
}
