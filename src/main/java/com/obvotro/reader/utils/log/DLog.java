/*
 * Wraps android.util.Log: debug and info lines print only while DEBUG is true, errors always;
 * String.valueOf turns a null message into the text null.
 */
package com.obvotro.reader.utils.log;

import android.util.Log;

/**
 * Tagged debug log on android.util.Log.
 */
public class DLog {

    public static boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
