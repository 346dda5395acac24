/*
 * Runs a splash screen template. onCreate shows the logo layout, calls the subclass's initData and
 * then getNextIntent, starts the returned screen and finishes itself.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.app.Activity;
import android.os.Bundle;
import android.content.Intent;

/**
 * Splash screen: shows the logo, prepares the data, then opens the next screen and finishes.
 */
public abstract class BaseLogoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		// initData runs on the main thread before the intent is built, so getNextIntent can use
		// whatever it prepared.
		initData();
		startActivity(getNextIntent());
		finish();
	}

	protected abstract void initData();

	protected abstract Intent getNextIntent();
}
