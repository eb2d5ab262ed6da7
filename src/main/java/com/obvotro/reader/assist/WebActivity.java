/*
 * Shows a web page under a title. startActivity packs the URL and title into Intent extras, and
 * initView reads them back. The base activity's onCreate runs initView after the layout is set and
 * bound. initPresenter is empty, so no presenter observes this screen's lifecycle.
 */
package com.obvotro.reader.assist;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.obvotro.reader.R;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.home.view.ObvoTroWebView;

/**
 * The app's web page screen: a title and the page on ObvoTroWebView.
 */
public class WebActivity extends BaseActivity {

    /**
     * These are the extra keys that startActivity writes and initView reads, so both sides must
     * use these same constants.
     */
    private static final String URL = "url";
    private static final String TITLE = "title";

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        TextView title = findViewById(R.id.title_text);
        title.setText(getIntent().getStringExtra(TITLE));
        ObvoTroWebView webView = findViewById(R.id.web_content);
        webView.initWebView(getIntent().getStringExtra(URL), this, "obvotro");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Builds an explicit Intent for this screen under the keys above and starts it with the
     * caller's context.
     */
    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }
}
