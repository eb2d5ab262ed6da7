/*
 * Shows the VIP center screen: free books, recharge price options and privileges, each in its own
 * RecyclerView, plus progress and network-error states. It overrides the base activity's hooks to
 * set the status bar, create the presenter, configure views and request data. The presenter is
 * handed this activity as its VipCenterView, and the set*Data methods each build a fresh adapter.
 * The activity registers itself as the click listener for free books and privileges. Tapping the
 * error container reruns initData, which requests all three data sets again.
 */
package com.obvotro.reader.mine.vipcenter.vipcenterdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.base.ObvotroBaseActivity;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;
import com.obvotro.reader.data.vip.model.VipFree;
import com.obvotro.reader.data.vip.model.VipPrice;
import com.obvotro.reader.data.vip.model.VipPrivilege;
import com.obvotro.reader.mine.vipcenter.VipPrivilegeDetail.VipPrivilegeDetailActivity;

import java.util.List;

public class VipCenterActivity extends ObvotroBaseActivity<VipCenterPresenter>
    implements FreeBookAdapter.OnFreeBookAdapterInteractionListener,
    PrivilegeAdapter.OnPrivilegeAdapterInteractionListener, VipCenterView {

  private static final String TAG = "VipCenterActivity-App";
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.rv_free) RecyclerView rvFree;
  @BindView(R.id.tv_see_more) TextView tvSeeMore;
  @BindView(R.id.rv_recharge) RecyclerView rvRecharge;
  @BindView(R.id.rv_privilege) RecyclerView rvPrivilege;
  @BindView(R.id.tv_recharge) TextView tvRecharge;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.progress_bar) LinearLayout progressBar;
  @BindView(R.id.iv_net_error_text) ImageView ivNetErrorText;
  @BindView(R.id.iv_error) ImageView ivError;
  @BindView(R.id.net_error_container) ConstraintLayout netErrorContainer;
  @BindView(R.id.scroll_view) NestedScrollView scrollView;

  public static void start(Context context) {
    Intent intent = new Intent(context, VipCenterActivity.class);
    context.startActivity(intent);
  }

  @Override protected void initStatusBar() {
    // setStatusBarColor exists only from Lollipop on. Older versions keep their default status
    // bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.setStatusBarColor(getResources().getColor(R.color.color_CFB385));
    }
  }

  @Override protected void initPresenter() {
    mPresenter = new VipCenterPresenter(this);
  }

  @Override protected void initView() {
    toolbar.setBackgroundColor(getResources().getColor(R.color.color_CFB385));
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }
    tvTitle.setText("会员中心");

    tvSeeMore.setOnClickListener(v -> VipPrivilegeDetailActivity.start(this));

    rvFree.setHasFixedSize(true);
    // Uses four columns. Position 0, the adapter's featured book, spans all four; every other book
    // takes one column. For example, 1 featured plus 6 others gives a full-width row, then a row
    // of 4 and a row of 2.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        return position == 0 ? 4 : 1;
      }
    });
    rvFree.setLayoutManager(gridLayoutManager);

    rvRecharge.setLayoutManager(new LinearLayoutManager(this));
    rvRecharge.setHasFixedSize(true);

    rvPrivilege.setLayoutManager(new GridLayoutManager(this, 4));
    rvPrivilege.setHasFixedSize(true);

    // Retrying reloads all three sections, not just the one that failed.
    netErrorContainer.setOnClickListener(v -> this.initData());
    rvPrivilege.setOnClickListener(v -> VipPrivilegeDetailActivity.start(this));
  }

  @Override public void setRechargeData(List<VipPrice> vipPrices) {
    rvRecharge.setAdapter(new RechargeAdapter(vipPrices));
  }

  @Override public void setPrivilegeData(List<VipPrivilege> vipPrivileges) {
    PrivilegeAdapter privilegeAdapter = new PrivilegeAdapter(vipPrivileges);
    rvPrivilege.setAdapter(privilegeAdapter);
    privilegeAdapter.setInteractionListener(this);
  }

  @Override public void setFreeData(VipFree vipFree) {
    // The listener is set after setAdapter. Clicks read it at tap time, so this order still works.
    FreeBookAdapter freeBookAdapter = new FreeBookAdapter(vipFree.getData());
    rvFree.setAdapter(freeBookAdapter);
    freeBookAdapter.setInteractionListener(this);
  }

  /**
   * The three loads are started one after another here, without this method waiting for any of
   * them.
   */
  @Override public void initData() {
    mPresenter.loadFreeData();
    mPresenter.loadPriceData();
    mPresenter.loadPrivilegeData();
  }

  /**
   * showContent, showProgress and showError each make exactly one of the scroll view, progress bar
   * and error container visible and hide the other two.
   */
  @Override public void showContent() {
    scrollView.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
    netErrorContainer.setVisibility(View.GONE);
  }

  @Override public void showEmpty() {

  }

  @Override public void showProgress() {
    scrollView.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
    netErrorContainer.setVisibility(View.GONE);
  }

  @Override public void showError(Throwable error) {
    netErrorContainer.setVisibility(View.VISIBLE);
    scrollView.setVisibility(View.GONE);
    progressBar.setVisibility(View.GONE);
  }

  /**
   * Opens the detail screen for the book id reported by FreeBookAdapter.
   */
  @Override public void OnItemClicked(String bookId) {
    BookDetailActivity.startDetailActivity(this, bookId);
  }

  /**
   * Every privilege cell and "see more" lead to the same detail screen.
   */
  @Override public void OnPrivilegeItemClicked() {
    VipPrivilegeDetailActivity.start(this);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_open;
  }
}
