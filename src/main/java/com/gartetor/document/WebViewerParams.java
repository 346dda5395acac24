/*
 * A mutable, Serializable bean, so it can travel as an Intent extra; fields left unset stay null,
 * false or 0.
 */
package com.gartetor.document;

import java.io.Serializable;

/**
 * What WebAppViewerActivity shows, handed on as the "webViewerParams" extra.
 */
public class WebViewerParams implements Serializable {
    /**
     * Any field added must be Serializable too, or writing the extra throws.
     */
    private String url;
    private String title;
    private boolean showTopBar;
    private int useClientTool;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowTopBar() {
        return showTopBar;
    }

    public void setShowTopBar(boolean showTopBar) {
        this.showTopBar = showTopBar;
    }

    public int getUseClientTool() {
        return useClientTool;
    }

    public void setUseClientTool(int useClientTool) {
        this.useClientTool = useClientTool;
    }
}
