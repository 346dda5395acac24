/*
 * Reacts to account events by refreshing the fragment's login display. After a successful login it
 * also refreshes account data and starts push messaging.
 */
package com.gartetor.superlibhepingqushaoertu;

import com.gartetor.push.PushManager;
import com.gartetor.school.AccountListener;

class SchoolStateListener implements AccountListener {

	final HomeFragment fragment;
	
	SchoolStateListener(HomeFragment fragment){
		this.fragment = fragment;
	}
	
	/**
	 * The position argument is ignored in every callback here.
	 */
	@Override
	public void onLoginFailed(int position) {
		fragment.refreshLoginState();
	}

	@Override
	public void onError(int position, String msg) {
		
	}

	@Override
	public void onLoginSucceeded(int position) {
		// progressHelper may still be null at this point, so it is checked before dismissing.
		if (fragment.progressHelper != null) {
			fragment.progressHelper.dismiss();
		}
		fragment.refreshLoginState();
		fragment.refreshAccount();
		// Push starts only after the login state and account have been refreshed.
		PushManager.getInstance().start(fragment.activity);
	}

	@Override
	public void onLoginStarted(int position) {
		
	}

	@Override
	public void onSessionExpired(int position) {
		fragment.showLoadError();
	}

}
