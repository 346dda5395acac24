package com.gartetor;

/**
 * Addresses on the library's server. They are not final, so that a run can point them at a
 * server of its own.
 */
public class ServerUrls {
    /** Formatted with the unit (school) id. */
    public static String LEARNING_PORTFOLIO_URL = "http://mc.m.library.example/apis/portfolio?unitId=%s";
    /** Formatted with the school id; answers a JSON array of banners. */
    public static String BANNER_URL = "http://m.library.example/apis/banner?schoolId=%s";
    /** Formatted with the user id and the count; answers a JSON array of subscribed collections. */
    public static String RSS_SYNC_URL = "http://m.library.example/apis/rss/sync?uid=%s&count=%s";
}
