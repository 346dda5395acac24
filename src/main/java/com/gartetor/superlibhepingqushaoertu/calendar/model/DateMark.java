/*
 * Holds one day's mark as immutable fields. The four-argument constructor sets type 0, and
 * GridCalendarView matches year, month and day exactly, so month must be 1 to 12.
 */
package com.gartetor.superlibhepingqushaoertu.calendar.model;

/**
 * A text shown under a day of the calendar; its type picks the colour.
 */
public class DateMark {
	public final int year;
	public final int month;
	public final int day;
	public final String text;
	public final int type;

	public DateMark(int year, int month, int day, String text) {
		this(year, month, day, text, 0);
	}

	public DateMark(int year, int month, int day, String text, int type) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.text = text;
		this.type = type;
	}
}
