/*
 * Shows a grid calendar whose date marks are a fixed set of days in the current month, sends date
 * taps to CalendarDateListener and the back button to CalendarBackListener, and leaves with a
 * slide-out animation.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.gartetor.superlibhepingqushaoertu.calendar.model.DateMark;
import com.gartetor.superlibhepingqushaoertu.calendar.views.GridCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarActivity extends FragmentActivity {
	private GridCalendarView calendarView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_activity);
		calendarView = findViewById(R.id.gcv_gridcalendar);
		
		Calendar cd = Calendar.getInstance();
		int year = cd.get(Calendar.YEAR),
			month = cd.get(Calendar.MONTH) + 1;
		List<DateMark> list = new ArrayList< DateMark >();
    	list.add(new DateMark(year, month, 4, " "));
    	list.add(new DateMark(year, month, 6, "￥1200"));
    	list.add(new DateMark(year, month, 12, "￥1200"));
    	list.add(new DateMark(year, month, 16, "￥1200"));
    	list.add(new DateMark(year, month, 28, "￥1200"));
    	list.add(new DateMark(year, month, 1, "￥1200", 1));
    	list.add(new DateMark(year, month, 11, "￥1200", 1));
    	list.add(new DateMark(year, month, 19, "￥1200", 2));
    	list.add(new DateMark(year, month, 21, "￥1200", 1));
		calendarView.setDateMarks(list);
		calendarView.setDateClick(new CalendarDateListener(this));
    	findViewById(R.id.btnBack).setOnClickListener(new CalendarBackListener(this));
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed already finishes the activity by default; the transition call after
		// it swaps in the custom exit animation.
		finish();
		overridePendingTransition(R.anim.scale_in_left, R.anim.slide_out_right);
	}
}
