/*
 * Replaces the fragment's banners with the result of a background list task. It stops pending
 * auto-scroll before the task runs and rebuilds the banner views and indicator when it finishes.
 */
package com.gartetor.superlibhepingqushaoertu;

import com.gartetor.task.TaskListener;

class ListTaskCallback implements TaskListener {

	final HomeFragment fragment;
	
	ListTaskCallback(HomeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPreExecute() {
		// Pending auto-scroll messages are removed so the pager cannot scroll while the banner
		// list is being replaced.
		fragment.autoScrollHandler.removeMessages(1);
	}
	
	@Override
	public void onPostExecute(Object result) {
		// A null result keeps the old banners. A non-null result must be the raw String that
		// parseBanners expects, or the cast fails.
		if(result != null){
			fragment.bannerInfos.clear();
			fragment.bannerInfos.addAll(fragment.parseBanners((String) result));
			fragment.buildBannerViews();
			fragment.refreshBanners();
		}
	}
	
	@Override
	public void onUpdateProgress(Object progress) {
		
	}
}
