// Stand-in for the Weibo module's settings, which can't be had here.
package com.gartetor.weibo;

public class WeiboConfig {
    public static String appDownloadUrl;
}
