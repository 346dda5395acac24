// Stand-in for the cloud service, which can't be had here: it binds a LoginBinder.
package com.gartetor.logic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RssCloudService extends Service {

    public static final String SERVICE_NAME = RssCloudService.class.getName();

    private final LoginBinder binder = new LoginBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
