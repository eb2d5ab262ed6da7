/*
 * Shows short or long toast messages. The static helpers use the application context from
 * ObvoTroApplication, so callers need no Context, and the debug variants do nothing. An instance
 * only shows a Toast already stored in its toast field.
 */
package com.obvotro.reader.utils;

import android.content.Context;
import android.widget.Toast;

import com.obvotro.reader.ObvoTroApplication;

public class ToastUtil {
    Context context;
    String msg;
    static ToastUtil instance;
    Toast toast;

    public ToastUtil(Context context) {
        this.context = context;
    }

    public void show() {
        // Nothing happens while toast is null; setText stores msg but does not create or change
        // the toast.
        if (toast != null)
            toast.show();
    }

    public void setText(String msg) {
        this.msg = msg;
    }

    public static void makeShortToast(String msg) {

        Toast.makeText(ObvoTroApplication.getRSApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void makeLongToast(String msg) {
        Toast.makeText(ObvoTroApplication.getRSApplication(), msg, Toast.LENGTH_LONG).show();
    }

    public static void makeDebugLongToast(String msg) {
    }

    public static void makeDebugShortToast(String msg) {
    }
}
