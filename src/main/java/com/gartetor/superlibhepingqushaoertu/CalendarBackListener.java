/*
 * Routes a click on the calendar's back control through the activity's normal back handling.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.view.View;

class CalendarBackListener implements View.OnClickListener {

	final CalendarActivity activity;
	
	CalendarBackListener(CalendarActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
