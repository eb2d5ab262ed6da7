/*
 * Screen activity with a toolbar that shows a back arrow, plus references to a list, a loading
 * layout and a network-error panel. ButterKnife.bind in onCreate fills the @BindView fields from
 * the activity's views, so those fields stay null until that call has run. getLayoutId names the
 * layout these ids belong to.
 */
package com.obvotro.reader.bookshelf.readingfootprint;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotro.reader.R;
import com.obvotro.reader.base.ObvotroBaseActivity;
import com.obvotro.reader.utils.StatusBarUtil;

public class ReadingFootprintActivity extends ObvotroBaseActivity<ReadingFootprintPresenter> implements ReadingFootprintView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.tv_right_top_btn)
    TextView tvRightTopBtn;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;

    @BindView(R.id.iv_error)
    ImageView ivError;

    @BindView(R.id.net_error_container)
    ConstraintLayout netErrorContainer;

    @Override
    public void initData() {

    }

    @Override
    protected void initStatusBar() {
        // Colors the status bar with the accent color before the toolbar is made the support
        // action bar.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorAccent));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, and the check skips both settings in that case.
        // Otherwise the default title is hidden and the home-as-up arrow is shown.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reading_footprint;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate because the id lookups need the activity's views to
        // exist already.
        ButterKnife.bind(this);
    }
}
