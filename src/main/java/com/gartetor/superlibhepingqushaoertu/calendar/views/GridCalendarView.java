/*
 * Shows the current month, fixed at construction. The constructor reads today's date, counts the
 * blank cells before the 1st and sizes an adapter to the blanks plus the days in the month. Each
 * cell's day is its position minus offset plus one, so cells before the 1st are blank and cannot
 * be tapped. setDateMarks swaps the mark list and redraws the grid, and a tap on a real day
 * reports the year, the 1-based month and the day to the listener set by setDateClick.
 */
package com.gartetor.superlibhepingqushaoertu.calendar.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.gartetor.superlibhepingqushaoertu.calendar.model.DateMark;
import com.gartetor.superlibhepingqushaoertu.calendar.widget.CalendarListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The current month as a grid of seven columns, Sunday first. A marked day shows its mark's text
 * under its number, in the colour of the mark's type.
 */
public class GridCalendarView extends GridView implements AdapterView.OnItemClickListener {

	/** Colours of mark types 0, 1 and 2. */
	private static final int[] MARK_COLORS = { 0xFF2E7D32, 0xFFEF6C00, 0xFFC62828 };

	private final int year;
	private final int month;
	/** Empty cells before the first day. */
	private final int offset;

	private List<DateMark> marks = new ArrayList<>();
	private CalendarListener listener;
	private final ArrayAdapter<Integer> adapter;

	public GridCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Calendar cd = Calendar.getInstance();
		year = cd.get(Calendar.YEAR);
		month = cd.get(Calendar.MONTH) + 1;
		cd.set(Calendar.DAY_OF_MONTH, 1);
		// Calendar numbers Sunday as 1, so a month that starts on a Wednesday (4) gives an offset
		// of 3.
		offset = cd.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		// The array holds only nulls, and its length sets the cell count; an offset of 3 plus 31
		// days gives 34 cells.
		adapter = new ArrayAdapter<Integer>(context, 0, new Integer[offset + cd.getActualMaximum(Calendar.DAY_OF_MONTH)]) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView cell = convertView == null ? new TextView(getContext()) : (TextView) convertView;
				cell.setGravity(Gravity.CENTER);
				cell.setLines(2);
				cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				int day = position - offset + 1;
				DateMark mark = findMark(day);
				cell.setText(day < 1 ? "" : mark == null ? String.valueOf(day) : day + "\n" + mark.text);
				// Unmarked days are dark grey. A mark's type indexes MARK_COLORS, so only types 0
				// to 2 have a colour.
				cell.setTextColor(mark == null ? Color.DKGRAY : MARK_COLORS[mark.type]);
				return cell;
			}
		};
		setNumColumns(7);
		setAdapter(adapter);
		setOnItemClickListener(this);
	}

	public void setDateClick(CalendarListener listener) {
		this.listener = listener;
	}

	public void setDateMarks(List<DateMark> marks) {
		this.marks = marks;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Scans the list in order and returns the first mark for this year, month and day, so among
	 * duplicates the earliest wins.
	 */
	private DateMark findMark(int day) {
		for (DateMark mark : marks) {
			if (mark.year == year && mark.month == month && mark.day == day) {
				return mark;
			}
		}
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int day = position - offset + 1;
		if (day >= 1 && listener != null) {
			listener.onDateSelected(year, month, day);
		}
	}
}
