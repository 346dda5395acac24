/*
 * Receives the bound account service and wires it to the fragment. It logs in again automatically
 * if the saved state says the user is logged in.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gartetor.school.AccountPrefs;
import com.gartetor.school.AccountService;

class SchoolServiceConnection implements ServiceConnection {

	final HomeFragment fragment;
	
	SchoolServiceConnection(HomeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The binder is used directly as the service object, so the bound service must return an
		// AccountService.
		fragment.accountService = (AccountService)service;
		// The listener is set before login so that login callbacks reach the fragment.
		fragment.accountService.setListener(fragment.accountListener);
		if(AccountPrefs.getLoginState(fragment.activity) == AccountPrefs.STATE_LOGGED_IN){
			fragment.accountService.login(fragment.activity, false);
		}
	}

	/**
	 * Disconnection is ignored, and the fragment keeps its last service reference.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {
		
	}
}
