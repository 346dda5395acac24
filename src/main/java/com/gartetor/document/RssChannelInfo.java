/*
 * Adds nothing to RssCollectionsInfo; RssInfoConverter builds one by copying a collection's three
 * fields.
 */
package com.gartetor.document;

/**
 * A channel that the screens open; it carries the same id, title and url as a collection.
 */
public class RssChannelInfo extends RssCollectionsInfo {

    public RssChannelInfo(String id, String title, String url) {
        super(id, title, url);
    }
}
