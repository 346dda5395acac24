/*
 * Copies a collection's id, title and url into a new RssChannelInfo.
 */
package com.gartetor.document;

public class RssInfoConverter {

    public static RssChannelInfo toChannelInfo(RssCollectionsInfo info) {
        return new RssChannelInfo(info.getId(), info.getTitle(), info.getUrl());
    }
}
