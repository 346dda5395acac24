// Stand-in for the sign-in service, which can't be had here: it binds an AccountService that
// works on the account stored on this device.
package com.gartetor.school;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LoginService extends Service {

    public static final String SERVICE_NAME = LoginService.class.getName();

    private final AccountService accountService = new AccountService();

    @Override
    public IBinder onBind(Intent intent) {
        return accountService;
    }
}
