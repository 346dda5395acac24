/*
 * Receives date selections from the calendar widget and currently ignores them.
 */
package com.gartetor.superlibhepingqushaoertu;

import com.gartetor.superlibhepingqushaoertu.calendar.widget.CalendarListener;

class CalendarDateListener implements CalendarListener {

	final CalendarActivity activity;
	
	CalendarDateListener(CalendarActivity activity){
		this.activity = activity;
	}
	
	/**
	 * The chosen year, month and day are not stored or used.
	 */
	@Override
	public void onDateSelected(int year, int month, int day) {
		
	}

}
