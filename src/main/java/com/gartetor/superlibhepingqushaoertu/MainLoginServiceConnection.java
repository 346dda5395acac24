/*
 * Stores the bound account service on the main activity and registers the activity's account
 * listener with it. On disconnect it clears the reference, so later users of accountService must
 * check for null.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gartetor.school.AccountService;

class MainLoginServiceConnection implements ServiceConnection {

	final HePingQuMainActivity activity;

	MainLoginServiceConnection(HePingQuMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.accountService = (AccountService) service;
		activity.accountService.setListener(activity.accountListener);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.accountService = null;
	}
}
