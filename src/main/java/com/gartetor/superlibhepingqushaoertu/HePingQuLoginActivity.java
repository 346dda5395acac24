/*
 * Login screen on BaseLoginActivity whose back and finishLogin paths both close it with the
 * scale-in/slide-out transition and call setResult with RESULT_CANCELED.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.app.Activity;

import com.gartetor.ui.BaseLoginActivity;

public class HePingQuLoginActivity extends BaseLoginActivity {
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.scale_in_left, R.anim.slide_out_right);
		setResult(Activity.RESULT_CANCELED);
	}
	
	@Override
	public void finishLogin() {
		finish();
		overridePendingTransition(R.anim.scale_in_left, R.anim.slide_out_right);
		setResult(Activity.RESULT_CANCELED);
	}
}
