/*
 * Connects login callbacks to the fragment's UI: it hides the progress indicator and shows the
 * load-error state on retry.
 */
package com.gartetor.superlibhepingqushaoertu;

import com.gartetor.logic.LoginCallback;

class HomeLogicListener implements LoginCallback {

	final HomeFragment fragment;
	
	HomeLogicListener(HomeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onLoadingHidden() {
		fragment.progressHelper.setVisible(false);
	}

	@Override
	public void onRetry() {
		fragment.showLoadError();
	}
}
