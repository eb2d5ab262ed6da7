package com.obvotro.common;

import android.content.Context;

import com.obvotro.reader.assist.WebActivity;

/**
 * Opens a web page with its title on the app's web screen, WebActivity.
 */
public class WebViewActivity extends WebActivity {

    public static void start(Context context, String url, String title) {
        WebActivity.startActivity(context, url, title);
    }
}
