/*
 * Reloads the main activity's avatar once the login loading indicator is hidden, and ignores
 * retries.
 */
package com.gartetor.superlibhepingqushaoertu;

import com.gartetor.logic.LoginCallback;

class MainLoginCallback implements LoginCallback {

	final HePingQuMainActivity activity;

	MainLoginCallback(HePingQuMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingHidden() {
		activity.loadAvatar();
	}

	@Override
	public void onRetry() {
	}
}
