/*
 * Resets the main activity's back-press count to zero when a Timer runs it, on that timer's own
 * thread.
 */
package com.gartetor.superlibhepingqushaoertu;

import java.util.TimerTask;

class BackPressResetTask extends TimerTask {

	final HePingQuMainActivity activity;

	BackPressResetTask(HePingQuMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.backPressCount = 0;
	}
}
