/*
 * Posts one delayed message with code 1 to the fragment's auto-scroll handler, due 4500 ms later,
 * and then the thread ends.
 */
package com.gartetor.superlibhepingqushaoertu;

class AutoScrollThread extends Thread {

	final HomeFragment fragment;
	
	AutoScrollThread(HomeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.autoScrollHandler.sendEmptyMessageDelayed(1, 4500);
	}
	
}
