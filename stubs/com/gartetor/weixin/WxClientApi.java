// Stand-in for the WeChat client API, which can't be had here: it records the registration.
package com.gartetor.weixin;

import android.content.Context;

import com.chaoxing.share.ShareConfig;

public class WxClientApi {

    private static final WxClientApi instance = new WxClientApi();

    public String registeredAppId;

    public static WxClientApi getInstance(Context context) {
        return instance;
    }

    public void registerApp() {
        registeredAppId = ShareConfig.weChatAppId;
    }
}
