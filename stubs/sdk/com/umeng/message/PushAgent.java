// Stand-in for Umeng push (com.umeng.message.PushAgent): the host has no push channel, so the
// agent records nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent sInstance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /** Counts an app start for push statistics; nothing is sent here. */
    public void onAppStart() {
    }
}
