/*
 * Bookstore home tab showing banners and ranking lists in a vertically scrolling list, with
 * pull-to-refresh, a search entry, a profile picture and a network-error panel. initData picks a
 * gender and asks BookStorePresenter to load. The presenter calls back through IBookStoreView to
 * switch between progress, content and error states and to hand the list to BookStoreMainAdapter.
 * EventBus events, received between onCreateView and onDestroyView, reload the avatar on
 * MessageEvent and the store data on RefreshStoreEvent. The host context must be MainActivity,
 * since onAttach casts it and the avatar click switches its tab.
 */
package com.obvotro.reader.bookstore;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obvotro.reader.MainActivity;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.base.ObvotroBaseFragment;
import com.obvotro.reader.bookstore.more.MoreActivity;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.reader.utils.ScreenUtils;
import com.obvotro.reader.search.search2.Search2Activity;
import com.obvotro.reader.utils.PreferenceUtil;
import com.obvotro.reader.utils.StatusBarUtil;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.utils.eventbus.MessageEvent;
import com.obvotro.reader.utils.eventbus.RefreshStoreEvent;
import com.obvotro.reader.view.NetErrorFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeBookStoreFragment extends ObvotroBaseFragment<BookStorePresenter>
        implements View.OnClickListener, BookStoreMainAdapter.OnStoreMainAdapterInteractionListener, IBookStoreView {

    private static final String TAG = "HomeBookStoreFragment";

    @BindView(R.id.image_search)
    ImageView imageSearch;

    @BindView(R.id.search_layout)
    FrameLayout searchLayout;

    @BindView(R.id.search_bar)
    LinearLayout searchBar;

    @BindView(R.id.progress_bar_text)
    TextView progressBarText;

    @BindView(R.id.progress_bar)
    LinearLayout progressBar;

    @BindView(R.id.store_container)
    RelativeLayout storeContainer;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.profile_image)
    CircleImageView profileImage;

    BookStoreMainAdapter mAdapter;
    private NetErrorFragment mNetErrorFragment;

    private MainActivity mMainActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mMainActivity = (MainActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_book_store;
    }

    @Override
    protected void initView() {
        // Eight dp converted to pixels for the current screen; it is truncated to int when used as
        // the bottom offset.
        float spacing = ScreenUtils.convertDpToPixel(8, mActivity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The item decoration reads mAdapter's view types and item count whenever offsets are
        // computed, so the adapter built here must be the one attached to the list.
        mAdapter = new BookStoreMainAdapter(getActivity());
        mAdapter.setInteractionListener(this);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // no spacing below items of view type 111
                if (mAdapter.getItemViewType(parent.getChildAdapterPosition(view)) == 111) {
                    return;
                }

                // The last item also gets no bottom gap, and every other item gets the spacing.
                // With five items, positions 0 to 3 are spaced and 4 is not, unless one of them is
                // type 111.
                if (parent.getChildAdapterPosition(view) == mAdapter.getItemCount() - 1) {
                    return;
                }

                outRect.bottom = (int) spacing;
            }
        });
        recyclerView.setAdapter(mAdapter);
        // A swipe re-runs the same load as the first start. The presenter calls finishRefresh to
        // stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(this::initData);
        swipeRefreshLayout.setColorSchemeColors(mActivity.getResources().getColor(R.color.btn_login_highlight));

        initUserPic();

        // Tapping the avatar selects MainActivity's tab at index 3.
        profileImage.setOnClickListener(v -> mMainActivity.setTabSelection(3));
    }

    /**
     * Uses the logged-in user's head picture URL if present, otherwise the bundled user_head
     * drawable. When the user is logged in but the login data is null, nothing is loaded and the
     * previous image stays.
     */
    private void initUserPic() {
        if (UserInstance.isLogin()) {
            LoginData loginData = UserInstance.getLoginData();
            if (loginData != null) {
                String imgUrl = loginData.getHead_pic();
                if (imgUrl != null) {
                    Glide.with(this).load(imgUrl).into(profileImage);
                } else {
                    Glide.with(this).load(R.drawable.user_head).into(profileImage);
                }
            }
        } else {
            Glide.with(this).load(R.drawable.user_head).into(profileImage);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BookStorePresenter(this);
    }

    /**
     * Only search_layout is wired to this handler, through the binding class; the identity check
     * ignores any other view passed in.
     */
    @OnClick({R.id.search_layout})
    @Override
    public void onClick(View v) {
        if (v == searchLayout) {
            Search2Activity.start(getActivity());
        }
    }

    @Override
    public void setData(List<Object> data) {
        mAdapter.setData(data);
    }

    @Override
    public void finishRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The error fragment is created once and reused. Its retry callback hides the panel and then
     * starts a new load.
     */
    private void showNetErrorView() {
        if (mNetErrorFragment == null) {
            mNetErrorFragment = new NetErrorFragment(() -> {
                dismissNetErrorView();
                initData();
            });
        }

        // Shows the panel inside store_container through the child fragment manager, so its
        // lifetime is tied to this fragment.
        mNetErrorFragment.show(R.id.store_container, getChildFragmentManager());
    }

    @Override
    public void showContent() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * The error panel takes the place of both the progress bar and the list. Retrying from it goes
     * through the callback set in showNetErrorView, which reloads.
     */
    @Override
    public void showError(Throwable throwable) {
        ToastUtil.makeLongToast(throwable.getMessage());
        showNetErrorView();
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void initData() {
        // Logged-in users with login data send their profile gender. Others send the stored
        // preference, but only 1 or 2. Any other stored value is sent as "".
        if (UserInstance.isLogin() && UserInstance.getLoginData() != null) {
            String gender = UserInstance.getLoginData().getGender();
            mPresenter.loadBookStoreInfo(gender);
        } else {
            // For example, a stored 2 is sent as "2", while a stored 0 reaches the last branch.
            int type = PreferenceUtil.getInstance(mActivity).loadUserGender();
            if (type == 1) {
                mPresenter.loadBookStoreInfo(String.valueOf(type));
            } else if (type == 2) {
                mPresenter.loadBookStoreInfo(String.valueOf(type));
            } else {
                mPresenter.loadBookStoreInfo("");
            }
        }
    }

    private void dismissNetErrorView() {
        // Called only from the retry callback, which exists only after mNetErrorFragment has been
        // created, so the field is non-null here.
        mNetErrorFragment.dismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The status bar is colored each time the view is created, and again in onHiddenChanged
        // when the fragment becomes visible.
        StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.colorPrimaryDark));
        // Pairs with unregister in onDestroyView, so events reach the fragment only while its
        // views exist. EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler touches views; any MessageEvent refreshes
     * the avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        initUserPic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshStoreEvent event) {
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A fragment switched with hide and show gets no new onCreateView, so the status bar color
        // is set again here when it becomes visible.
        if (!hidden) {
            StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void onMoreClicked(String more, String type) {
        // Passes the adapter's more and type strings on to MoreActivity unchanged.
        MoreActivity.start(mActivity, more, type);
    }
}
