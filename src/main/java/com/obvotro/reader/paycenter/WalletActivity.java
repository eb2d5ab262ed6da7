/*
 * Shows the activity_wallet layout with no view setup or presenter, opened through startActivity
 * with any Context.
 */
package com.obvotro.reader.paycenter;

import android.content.Context;
import android.content.Intent;

import com.obvotro.reader.R;
import com.obvotro.reader.base.v.BaseActivity;

public class WalletActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    public static void startActivity(Context context) {
        Intent starter = new Intent(context, WalletActivity.class);
        context.startActivity(starter);
    }
}
