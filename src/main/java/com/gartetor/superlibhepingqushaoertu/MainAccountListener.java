/*
 * Reacts only to a successful login, by reloading the main activity's avatar; every other account
 * event is ignored.
 */
package com.gartetor.superlibhepingqushaoertu;

import com.gartetor.school.AccountListener;

class MainAccountListener implements AccountListener {

	final HePingQuMainActivity activity;

	MainAccountListener(HePingQuMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginFailed(int position) {
	}

	@Override
	public void onError(int position, String msg) {
	}

	/**
	 * The position argument is unused, so any successful login triggers the reload.
	 */
	@Override
	public void onLoginSucceeded(int position) {
		activity.loadAvatar();
	}

	@Override
	public void onLoginStarted(int position) {
	}

	@Override
	public void onSessionExpired(int position) {
	}
}
