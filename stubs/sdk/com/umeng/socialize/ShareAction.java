// Stand-in for Umeng socialize (com.umeng.socialize.ShareAction): opens the share board with the
// platforms to share to; picking one starts the share, which needs that platform's client and SDK.
// None is bundled, so the listener gets onStart and then onError (on the main thread). Closing the board
// without picking one is the user's cancel: the listener gets onCancel.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    /** Shows the share board: one tappable entry per platform of the display list. */
    public void open() {
        LinearLayout board = new LinearLayout(activity);
        board.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("分享到").setView(board).create();
        for (SHARE_MEDIA platform : displayList) {
            TextView entry = new TextView(activity);
            entry.setText(platform.toSnsPlatform().mShowWord);
            entry.setTextSize(16);
            entry.setPadding(pad * 2, pad, pad, pad);
            entry.setOnClickListener(v -> {
                dialog.dismiss();
                share(platform);
            });
            board.addView(entry);
        }
        dialog.setOnCancelListener(d -> callback.onCancel(null));
        dialog.show();
    }

    private void share(SHARE_MEDIA platform) {
        callback.onStart(platform);
        String word = platform.toSnsPlatform().mShowWord;
        Throwable error = new Throwable(UMShareAPI.get(activity).isInstall(activity, platform)
                ? "分享失败：未集成" + word + "分享组件"
                : "没有安装" + word + "客户端");
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(platform, error));
    }
}
