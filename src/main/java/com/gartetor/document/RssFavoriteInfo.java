/*
 * A mutable bean that RssFavoriteManager writes to the favorites table, one column per field; dxid
 * is that table's primary key.
 */
package com.gartetor.document;

/**
 * A collected page, keyed by its dxid.
 */
public class RssFavoriteInfo {
    /**
     * Saving a second info with the same dxid replaces the first row.
     */
    private String dxid;
    private String title;
    private String url;
    private String content;
    private int type;
    /**
     * A long, stored unchanged in the INTEGER add_time column.
     */
    private long addTime;
    /**
     * Stored in the source column, not in a column named from.
     */
    private String from;

    public String getDxid() {
        return dxid;
    }

    public void setDxid(String dxid) {
        this.dxid = dxid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
