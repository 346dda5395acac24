/*
 * Runs the fragment's search when the keyboard's search, done or next action fires, or when a
 * hardware Enter key is released.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final HomeFragment fragment;
	
	SearchEditorActionListener(HomeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		// A null event means a soft-keyboard action, so only actionId is checked. With a real key
		// event, only ACTION_UP of Enter counts, so one Enter press (DOWN then UP) searches once.
		if (event == null ? actionId == EditorInfo.IME_ACTION_SEARCH 
				|| actionId == EditorInfo.IME_ACTION_DONE
				|| actionId == EditorInfo.IME_ACTION_NEXT
				: event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			fragment.performSearch();
        } 
		// Always returning true consumes every editor action, including the Enter key-down.
		return true;
	}
}
