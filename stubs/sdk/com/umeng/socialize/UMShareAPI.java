// Stand-in for Umeng socialize (com.umeng.socialize.UMShareAPI): client checks and third-party
// sign-in. A platform's client counts as installed only if its package is on the device; no
// platform SDK is bundled, so a sign-in ends in onError (on the main thread).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Throwable error = new Throwable(isInstall(activity, platform)
                ? "授权失败：未集成" + platform.toSnsPlatform().mShowWord + "登录组件"
                : "没有安装" + platform.toSnsPlatform().mShowWord + "客户端");
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform, ACTION_GET_PROFILE, error));
    }

    /** Results of a platform client's screen; no client was started here, so there is none to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
