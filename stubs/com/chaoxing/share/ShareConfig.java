// Stand-in for the com.chaoxing share SDK's settings, which can't be had here.
package com.chaoxing.share;

public class ShareConfig {
    public static String weChatAppId;
}
