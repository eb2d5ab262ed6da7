/*
 * Displays the logged-in user's level as "V" followed by the number; it has no presenter, and its
 * only entry point is startActivity.
 */
package com.obvotro.reader.paycenter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.mine.IView.UserInstance;

public class VipLevelActivity extends BaseActivity {

    @BindView(R.id.vip_level_text)
    TextView mVipLevelText;

    @Override
    protected void initView() {
        // Reads the level when the view is set up; it is not refreshed afterwards.
        mVipLevelText.setText("V" + UserInstance.getLoginData().getUserLevel());
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_level;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    public static void startActivity(Context context) {
        Intent starter = new Intent(context, VipLevelActivity.class);
        context.startActivity(starter);
    }
}
