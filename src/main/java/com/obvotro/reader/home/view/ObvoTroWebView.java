/*
 * Wraps a WebView and a ProgressBar, inflated from a layout, as one LinearLayout that callers add
 * to a screen. A page is loaded either through setUrl, which only turns on JavaScript and a plain
 * client, or through initWebView. initWebView also registers a JavaScript bridge object, sets
 * display options, and installs clients that drive the progress bar and let the back key walk page
 * history. Each entry point replaces the WebViewClient that the other set, so whichever runs last
 * decides whether the progress bar is shown and hidden as pages load.
 */
package com.obvotro.reader.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obvotro.reader.R;

public class ObvoTroWebView extends LinearLayout {

    private WebView mWebView;

    private ProgressBar mProgressBar;

    /**
     * Only setUrl records this, so after initWebView alone getUrl returns null or an earlier
     * setUrl value.
     */
    private String url;

    public ObvoTroWebView(Context context) {
        this(context, null);
    }

    public ObvoTroWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObvoTroWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as the root adds the layout's children to this view, and the
        // findViewById calls after it depend on that. The layout must contain the ids web_view and
        // progress_bar, or the fields stay null.
        LayoutInflater.from(context).inflate(R.layout.webview_obvotro_layout, this);
        mWebView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.progress_bar);
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        //设置WebView属性，能够执行Javascript脚本
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Having a WebViewClient set keeps links loading inside this view. This plain client does
        // not touch the progress bar.
        mWebView.setWebViewClient(new WebViewClient());

        //加载需要显示的网页
        mWebView.loadUrl(url);
    }

    /**
     * Registers the bridge object before the first loadUrl, so scripts on the loaded page can
     * reach it under the given name.
     */
    @SuppressLint("JavascriptInterface")
    public void initWebView(String url, Object javascriptInterface, String name) {
        mWebView.addJavascriptInterface(javascriptInterface, name);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21 (Lollipop), so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);  //设置可以访问文件
        webSettings.setSupportZoom(true);//支持放大、缩小显示
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setBuiltInZoomControls(false);//不显示放大、缩小按钮
        webSettings.setDefaultFontSize(16);

        //加载需要显示的网页
        mWebView.loadUrl(url);

        //设置Web视图
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                Uri.parse(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar is shown when a page starts and hidden in onPageFinished. A page that
                // never finishes leaves it visible.
                mProgressBar.setVisibility(VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 as the page loads and is passed to the bar
                // unchanged.
                mProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Acts only on ACTION_DOWN, so one back press goes back one page rather than two. When
        // there is no history it returns false and the back key reaches the host screen as usual.
        // The listener only gets keys while the WebView has focus.
        mWebView.setOnKeyListener(new OnKeyListener() { // webView 可返回操作
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

}
