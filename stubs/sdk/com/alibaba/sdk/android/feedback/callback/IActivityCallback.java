// Stand-in for Alibaba feedback (com.alibaba.sdk.android.feedback.callback.IActivityCallback):
// told of the feedback screen's activity when the service opens one.
package com.alibaba.sdk.android.feedback.callback;

import android.app.Activity;

public interface IActivityCallback {
    void onCreate(Activity activity);
}
