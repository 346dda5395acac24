/*
 * Receives a tapped calendar day as a year, a 1-based month and a day of the month.
 */
package com.gartetor.superlibhepingqushaoertu.calendar.widget;

public interface CalendarListener {

	/**
	 * @param month 1 to 12
	 */
	void onDateSelected(int year, int month, int day);
}
