/*
 * Reports every url the page navigates to through onOverridUrlLoading, then returns false so the
 * WebView still loads that url itself.
 */
package com.gartetor.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebViewClient that is told of each url that the page goes to; the page itself loads it.
 */
public abstract class WebLoadListener extends WebViewClient {

    public abstract void onOverridUrlLoading(WebView view, String url);

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        onOverridUrlLoading(view, url);
        return false;
    }
}
