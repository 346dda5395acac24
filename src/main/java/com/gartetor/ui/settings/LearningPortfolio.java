/*
 * Builds its params from plain url, title and useClientTool extras instead of a serialized
 * webViewerParams. The top bar is always shown, and a missing useClientTool counts as 0.
 */
package com.gartetor.ui.settings;

import com.gartetor.document.WebViewerParams;
import com.gartetor.ui.WebAppViewerActivity;

/**
 * Shows the learning portfolio page of its "url" extra, titled by its "title" extra.
 */
public class LearningPortfolio extends WebAppViewerActivity {

    @Override
    protected WebViewerParams getViewerParams() {
        WebViewerParams params = new WebViewerParams();
        params.setUrl(getIntent().getStringExtra("url"));
        params.setTitle(getIntent().getStringExtra("title"));
        params.setShowTopBar(true);
        params.setUseClientTool(getIntent().getIntExtra("useClientTool", 0));
        return params;
    }
}
