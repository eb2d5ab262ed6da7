// Stand-in for Alibaba feedback (com.alibaba.sdk.android.feedback.impl.FeedbackAPI): the outside
// feedback service is not reachable here. It keeps the user's nick and the activity callback;
// opening the feedback screen says the service is not available, so no screen (and no callback).
package com.alibaba.sdk.android.feedback.impl;

import android.app.ActivityThread;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.callback.IActivityCallback;

public class FeedbackAPI {
    private static String sUserNick;
    private static IActivityCallback sActivityCallback;

    public static void setUserNick(String nick) {
        sUserNick = nick;
    }

    public static void setActivityCallback(IActivityCallback callback) {
        sActivityCallback = callback;
    }

    public static void openFeedbackActivity() {
        Log.i("FeedbackAPI", "feedback service unavailable, user nick: " + sUserNick);
        Toast.makeText(ActivityThread.currentApplication(), "意见反馈服务暂不可用", Toast.LENGTH_SHORT).show();
    }
}
