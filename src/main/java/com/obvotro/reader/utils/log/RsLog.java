package com.obvotro.reader.utils.log;

/**
 * Log under the app's one tag.
 */
public class RsLog {

    private static final String TAG = "RsLog";

    public static void d(String msg) {
        DLog.d(TAG, msg);
    }

    public static void i(String msg) {
        DLog.i(TAG, msg);
    }
}
