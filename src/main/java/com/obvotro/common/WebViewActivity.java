package com.obvotro.common;

import android.content.Context;

import com.obvotro.reader.assist.WebActivity;

/**
 * Opens a web page with its title; the screen is WebActivity.
 */
public final class WebViewActivity {

    private WebViewActivity() {
    }

    public static void start(Context context, String url, String title) {
        WebActivity.startActivity(context, url, title);
    }
}
