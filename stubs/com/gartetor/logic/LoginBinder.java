// Stand-in for the cloud service's binder, which can't be had here: refresh() answers from the
// account stored on this device.
package com.gartetor.logic;

import android.content.Context;
import android.os.Binder;

import com.gartetor.school.AccountPrefs;

import java.util.ArrayList;
import java.util.List;

public class LoginBinder extends Binder {

    private final Context context;
    private final List<LoginCallback> callbacks = new ArrayList<>();

    LoginBinder(Context context) {
        this.context = context;
    }

    public void addCallback(LoginCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(LoginCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Signed in, each callback hides its loading; otherwise each is asked to retry.
     */
    public void refresh() {
        boolean loggedIn = AccountPrefs.getLoginState(context) == AccountPrefs.STATE_LOGGED_IN;
        for (LoginCallback callback : new ArrayList<>(callbacks)) {
            if (loggedIn) {
                callback.onLoadingHidden();
            } else {
                callback.onRetry();
            }
        }
    }
}
