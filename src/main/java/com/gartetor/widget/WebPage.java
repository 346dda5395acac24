/*
 * A WebView that takes a WebLoadListener as its client and exposes its back history under its own
 * method names.
 */
package com.gartetor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.gartetor.ui.WebLoadListener;

/**
 * A WebView whose load listener is its WebViewClient.
 */
public class WebPage extends WebView {

    public WebPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadListener(WebLoadListener listener) {
        // The listener itself becomes the WebViewClient, so page start and finish callbacks go to
        // it. Setting another client later replaces it.
        setWebViewClient(listener);
    }

    public boolean canNavigateBack() {
        return canGoBack();
    }

    public void navigateBack() {
        goBack();
    }
}
