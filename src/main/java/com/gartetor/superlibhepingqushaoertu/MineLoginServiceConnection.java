/*
 * Hands the bound account service to the mine activity without registering any listener.
 * onServiceDisconnected does nothing, so the activity keeps its last reference.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gartetor.school.AccountService;

class MineLoginServiceConnection implements ServiceConnection {

	final HePingQuMineActivity activity;

	MineLoginServiceConnection(HePingQuMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.accountService = (AccountService) service;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
