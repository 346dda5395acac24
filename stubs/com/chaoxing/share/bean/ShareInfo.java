// Stand-in for the com.chaoxing share SDK's share info, which can't be had here.
package com.chaoxing.share.bean;

public class ShareInfo {
    private int type;
    private String query;
    private String title;
    private String content;

    public void setType(int type) {
        this.type = type;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
