/*
 * Shows a scrolling text page. When launched with the boolean extra "privacy_policy" set to true,
 * it fills the title and body with the privacy-policy strings; otherwise it keeps the layout's own
 * text.
 */
package com.obvotro.reader.mine.login;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.base.v.BaseActivity;

public class ScrollingActivity extends BaseActivity {


  @BindView(R.id.tv)
  TextView mContentText;

  @BindView(R.id.title_text)
  TextView mTitle;

  @Override
  protected void initPresenter() {

  }

  @Override
  protected void initView() {
    // A missing extra reads as false, so the layout text stays.
    boolean isPrivacy = getIntent().getBooleanExtra("privacy_policy",false);
    if (isPrivacy){
      mContentText.setText(getString(R.string.privacy_policy));
      mTitle.setText(getString(R.string.privacy_policy_title));
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_scrolling;
  }

  @Override
  public Context getViewContext() {
    return this;
  }
}
