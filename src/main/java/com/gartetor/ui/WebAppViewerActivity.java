/*
 * Sets up a web screen after WebViewer's onCreate has set the layout and found webPage. It reads
 * its viewer params, sets the title, shows or hides the title bar and loads the url. Subclasses
 * can override getViewerParams to build the params another way.
 */
package com.gartetor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartetor.document.WebViewerParams;
import com.gartetor.superlibhepingqushaoertu.R;

/**
 * Shows the page of its "webViewerParams" extra under its title.
 */
public class WebAppViewerActivity extends WebViewer {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This class's version requires the webViewerParams extra, because the following lines
        // read from the params it returns.
        WebViewerParams params = getViewerParams();
        ((TextView) findViewById(R.id.tvTitle)).setText(params.getTitle());
        findViewById(R.id.titleBar).setVisibility(params.isShowTopBar() ? View.VISIBLE : View.GONE);
        webPage.loadUrl(params.getUrl());
    }

    protected WebViewerParams getViewerParams() {
        return (WebViewerParams) getIntent().getSerializableExtra("webViewerParams");
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.web_viewer);
    }
}
