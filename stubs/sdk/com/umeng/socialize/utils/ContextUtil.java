// Stand-in for Umeng socialize (com.umeng.socialize.utils.ContextUtil): the application context
// the SDK keeps. No SDK init runs in this app, so it is the process's current Application.
package com.umeng.socialize.utils;

import android.app.ActivityThread;
import android.content.Context;

public class ContextUtil {

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
