// Stand-in for the sign-in service's binder, which can't be had here: a login succeeds when an
// account is stored on this device, and a sign-in opens the app's own sign-in screen.
package com.gartetor.school;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;

import com.gartetor.AppConfig;
import com.gartetor.ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class AccountService extends Binder {

    private final List<AccountListener> listeners = new ArrayList<>();

    public void setListener(AccountListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AccountListener listener) {
        listeners.remove(listener);
    }

    public void login(Activity activity, boolean showProgress) {
        for (AccountListener listener : new ArrayList<>(listeners)) {
            listener.onLoginStarted(0);
            if (AccountPrefs.getLoginState(activity) == AccountPrefs.STATE_LOGGED_IN) {
                listener.onLoginSucceeded(0);
            } else {
                listener.onLoginFailed(0);
            }
        }
    }

    /**
     * Signed out, starts the sign-in screen for the code and returns true; otherwise false.
     */
    public boolean requestLogin(Context context, int requestCode) {
        if (AccountPrefs.getLoginState(context) == AccountPrefs.STATE_LOGGED_IN) {
            return false;
        }
        Intent intent = new Intent();
        if (AppConfig.loginActivityName != null) {
            intent.setClassName(context, AppConfig.loginActivityName);
        } else {
            intent.setClass(context, LoginActivity.class);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
        return true;
    }
}
