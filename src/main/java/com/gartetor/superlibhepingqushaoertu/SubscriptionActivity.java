/*
 * Shows the home fragment on its own screen. Activity results are routed first to a shared result
 * handler, and only unhandled ones go on to the fragment.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.gartetor.ui.ResultHandler;

/**
 * 订阅Activity
 */
public class SubscriptionActivity extends FragmentActivity{

	private HomeFragment homeFragment;
	private ResultHandler resultHandler;
	
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscription);
		homeFragment = new HomeFragment();
		// The fragment is created fresh on each onCreate and replaces whatever occupies the
		// container.
		getSupportFragmentManager().beginTransaction().replace(R.id.fParent, homeFragment).commit();
		
		// The handler must be ready before any activity result arrives, because onActivityResult
		// uses it without a null check.
		initResultHandler();
	}
	
	@Override
	public void onBackPressed() {
		// finish is called explicitly after the default back handling, followed by the pop-exit
		// animation.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.anim_pop_enter, R.anim.anim_pop_exit);
	}
	
	protected void initResultHandler() {
		resultHandler = new ResultHandler(this);
		resultHandler.init();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results the shared handler declines are forwarded to the fragment by hand.
		if(!resultHandler.handleActivityResult(requestCode, resultCode, data)){
			// at fragment
			homeFragment.onActivityResult(requestCode, resultCode, data);
		}
    }
}
