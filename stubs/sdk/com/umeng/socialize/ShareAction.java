// Stand-in for Umeng socialize (com.umeng.socialize.ShareAction): opens the share board with the
// platforms to share to; picking one starts the share, which needs that platform's client and SDK.
// None is bundled, so the listener gets onStart and then onError (on the main thread).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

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

    public void open() {
        String[] words = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            words[i] = displayList[i].toSnsPlatform().mShowWord;
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(words, (dialog, which) -> share(displayList[which]))
                .show();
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
