/*
 * Feeds the fragment's list of banner views to a ViewPager, using each view itself as the page key
 * object.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class BannerPagerAdapter extends PagerAdapter {

	final HomeFragment fragment;
	
	BannerPagerAdapter(HomeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public int getCount() {
		return fragment.bannerViews.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the view itself as the key.
		return view == object;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		// The bounds check guards against the view list shrinking before the pager removes an old
		// page.
		if(position >= 0 && position < fragment.bannerViews.size()){
			container.removeView(fragment.bannerViews.get(position));
		}
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(fragment.bannerViews.get(position), 0);
		return fragment.bannerViews.get(position);
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the ViewPager drop and re-create every page on each
		// notifyDataSetChanged, so new or rebuilt banner views are shown.
		return POSITION_NONE;
	}
}
