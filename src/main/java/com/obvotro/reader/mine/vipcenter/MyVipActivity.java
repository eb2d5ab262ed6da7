/*
 * Shows the VIP center: a header with the user's name, avatar and VIP level badge above a vertical
 * list of book sections. initView wires the outer adapter and fills the header from UserUtil.
 * initData then asks the presenter for the header and the content. The presenter calls back
 * setHeaderData and setContentData. A tap on a book in any section comes back through
 * OnItemClicked and opens the book detail screen.
 */
package com.obvotro.reader.mine.vipcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obvotro.reader.R;
import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.base.ObvotroBaseActivity;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;
import com.obvotro.reader.data.vip.model.MyVip;
import com.obvotro.reader.data.vip.model.VipDisplay;
import com.obvotro.reader.utils.UserUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyVipActivity extends ObvotroBaseActivity<MyVIPPresenter> implements MyVIPView,
        MyVipAdapter.OnVipAdapterInteractionListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    LinearLayout progressBar;
    @BindView(R.id.net_error_container)
    ConstraintLayout netErrorContainer;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_text_tips)
    TextView tvTextTips;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.progress_bar_text)
    TextView progressBarText;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.iv_net_error_text)
    ImageView ivNetErrorText;
    @BindView(R.id.iv_vip_level_icon)
    ImageView ivVipLevelIcon;

    private MyVipAdapter mAdapter;

    /**
     * Uses a plain explicit intent with no extras; the screen reads everything it needs from
     * UserUtil and the presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar color while the toolbar below is still tinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        // The toolbar becomes the action bar so the home-as-up arrow can show, and the action
        // bar's own title is hidden.
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyVIPPresenter(this);
    }

    @Override
    protected void initView() {
        // The outer list is vertical, and each of its rows builds its own inner list in
        // MyVipAdapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyVipAdapter();
        // The activity is the listener for the inner rows too. MyVipAdapter hands it on to every
        // MyVipContentAdapter it creates, so book taps arrive in OnItemClicked.
        mAdapter.setInteractionListener(this);
        recyclerView.setAdapter(mAdapter);

        tvUserName.setText(UserUtil.getNickName());
        String headPic = UserUtil.getHeadPic();
        // A non-null head picture URL is loaded with the application context; when it is null, the
        // bundled user_head drawable is shown instead.
        if (headPic != null) {
            Glide.with(ObvoTroApplication.getRSApplication()).load(headPic).into(profileImage);
        } else {
            Glide.with(this).load(R.drawable.user_head).into(profileImage);
        }
        // The tip is blank and the badge hidden until setHeaderData arrives, and they stay that
        // way if the header request fails. tvOpen stays hidden throughout this class.
        tvTextTips.setText("");
        ivVipLevelIcon.setVisibility(View.GONE);
        tvOpen.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The two requests are independent and may finish in either order; each one updates only
        // its own part of the screen.
        mPresenter.loadMyVipHeader();
        mPresenter.loadMyVIPContent();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showProgress() {
        // showProgress and showContent each leave exactly one of the progress bar, the error
        // container and the list visible.
        progressBar.setVisibility(View.VISIBLE);
        netErrorContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        netErrorContainer.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void setContentData(List<MyVip> vipList) {
        // The list is handed to the adapter, which keeps it and redraws every section row.
        mAdapter.setData(vipList);
    }

    @Override
    public void setHeaderData(VipDisplay vipLogo) {
        // The badge hidden in initView is shown here with the image from getImageUrl, and the tip
        // text comes from getIconDescription of the same object.
        ivVipLevelIcon.setVisibility(View.VISIBLE);
        Glide.with(ObvoTroApplication.getRSApplication()).load(vipLogo.getImageUrl()).into(ivVipLevelIcon);
        tvTextTips.setText(vipLogo.getIconDescription());
    }

    @Override
    public void OnItemClicked(String bookId) {
        // The book id from the tapped inner row is passed straight to the detail screen.
        BookDetailActivity.startDetailActivity(this, bookId);
    }
}
