// Stand-in for the push service, which can't be had here: it records the calls, and no server
// sends anything.
package com.gartetor.push;

import android.content.Context;

import com.gartetor.message.push.PushMessageHandler;

public class PushManager {

    private static final PushManager instance = new PushManager();

    public PushMessageHandler handler;
    public boolean started;

    public static PushManager getInstance() {
        return instance;
    }

    public void init(Context context, PushMessageHandler handler) {
        this.handler = handler;
    }

    public void start(Context context) {
        started = true;
    }
}
