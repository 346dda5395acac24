/*
 * An immutable id, title and url, built by SyncTask from the JSON answer and by CacheStore from
 * table rows.
 */
package com.gartetor.document;

/**
 * A subscribed collection, as the sync answers it.
 */
public class RssCollectionsInfo {
    private final String id;
    private final String title;
    /**
     * SyncTask leaves title and url empty, not null, when the JSON lacks them.
     */
    private final String url;

    public RssCollectionsInfo(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
