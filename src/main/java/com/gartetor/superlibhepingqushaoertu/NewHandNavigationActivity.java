/*
 * Hosts the new-user guide fragment. It is careful not to add a second copy when the activity is
 * re-created.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.chaoxing.core.DefaultFragmentActivity;
import com.gartetor.util.LogUtil;

/**
 * 新手导航Activity
 */
public class NewHandNavigationActivity extends DefaultFragmentActivity {
	private static final String TAG = NewHandNavigationActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_hand_navigation);
		FragmentManager fm = getSupportFragmentManager();
		// After a re-creation such as rotation, the FragmentManager has already restored the
		// fragment under this tag. Adding another copy would stack two guides.
		Fragment oldFragment = fm.findFragmentByTag("newHelper");
		if (oldFragment == null) {
			// The activity's intent extras are passed through to the fragment unchanged.
			Fragment helperFragment = HelperFragment.newInstance(getIntent().getExtras());
			fm.beginTransaction().add(R.id.content, helperFragment, "newHelper").commit();
			LogUtil.log(TAG, "add fragment");
		} else {
			fm.beginTransaction().show(oldFragment).commit();
			LogUtil.log(TAG, "replace fragment");
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so this exit animation replaces the default one.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
}
