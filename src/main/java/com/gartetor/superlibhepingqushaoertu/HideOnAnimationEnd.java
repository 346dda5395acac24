/*
 * Hides the fragment's footer once its animation finishes.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.view.View;
import android.view.animation.Animation;

import com.gartetor.widget.SimpleAnimationListener;

class HideOnAnimationEnd extends SimpleAnimationListener {
	
	final HomeFragment fragment;
	
	HideOnAnimationEnd(HomeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Setting GONE at the end keeps the animation visible and then frees the footer's layout
		// space.
		fragment.footerView.setVisibility(View.GONE);
	}
}
