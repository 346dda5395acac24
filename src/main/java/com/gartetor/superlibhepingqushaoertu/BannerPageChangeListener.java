/*
 * Keeps the banner indicator and the current banner index in step with the pager, and restarts the
 * auto-scroll countdown on each page change.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.support.v4.view.ViewPager;
import android.view.View;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

	final HomeFragment fragment;
	
	BannerPageChangeListener(HomeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPageSelected(int index) {
		// Indexes outside the banner list are ignored, so the indicator and current index are left
		// unchanged.
		if(index >= 0 && index < fragment.bannerInfos.size()){
			View pageView = fragment.bannerIndicator.getContainer().getChildAt(index);
			fragment.bannerIndicator.selectItem(pageView);
			fragment.currentBannerIndex = index;
			
			// Removing the pending code-1 message before posting a new one means only one is ever
			// queued, so a manual swipe delays the next automatic scroll by a full 4500 ms.
			fragment.autoScrollHandler.removeMessages(1);
			fragment.autoScrollHandler.sendEmptyMessageDelayed(1, 4500);
		}
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	
	@Override
	public void onPageScrollStateChanged(int position) {
		
	}
}
