/*
 * A mutable bean for one banner, filled field by field through its setters; anything not set stays
 * null, or 0 for useClientTool.
 */
package com.gartetor.document;

/**
 * One banner of the subscription screen.
 */
public class BannerInfo {
    private String title;
    private String imageUrl;
    private String url;
    private String collectionId;
    /**
     * An int passed through unchanged; WebViewerParams carries a field of the same name and type.
     */
    private int useClientTool;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public int getUseClientTool() {
        return useClientTool;
    }

    public void setUseClientTool(int useClientTool) {
        this.useClientTool = useClientTool;
    }
}
