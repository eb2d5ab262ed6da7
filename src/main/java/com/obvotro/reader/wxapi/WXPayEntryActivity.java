/*
 * Hands every intent the activity is started or restarted with to the WeChat API, which answers by
 * calling onReq or onResp on this activity. onResp decides whether to broadcast, and then closes
 * the screen.
 */
package com.obvotro.reader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's pay result comes back here; a paid order is announced to the pay center by the
 * "com.obvotro.reader.wxapi.success" broadcast.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWXAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWXAPI = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        mWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so that getIntent() afterwards returns this intent rather
        // than the one the activity was first created with.
        setIntent(intent);
        mWXAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            sendBroadcast(new Intent("com.obvotro.reader.wxapi.success"));
        }
        // Finishes after every response, whether paid, failed or cancelled, so no answer leaves
        // this screen open.
        finish();
    }
}
