/*
 * Reloads the fragment's content when the background task finishes.
 */
package com.gartetor.superlibhepingqushaoertu;

import com.gartetor.task.SimpleTaskListener;

class HomeLoadCallback extends SimpleTaskListener {
	
	final HomeFragment fragment;
	
	HomeLoadCallback(HomeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPostExecute(Object result) {
		// The result is ignored, so the reload also happens when the task produced nothing.
		fragment.contentLoader.reload();
	}
	
}
