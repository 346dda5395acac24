/*
 * Hides the fragment's header once its animation finishes.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.view.View;
import android.view.animation.Animation;

import com.gartetor.widget.SimpleAnimationListener;

class HideHeaderOnAnimationEnd extends SimpleAnimationListener {
	
	final HomeFragment fragment;
	
	HideHeaderOnAnimationEnd(HomeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Hiding only at the end lets the animation play out in full. GONE also frees the header's
		// layout space.
		fragment.headerView.setVisibility(View.GONE);
	}
}
