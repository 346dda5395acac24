/*
 * Robolectric tests of the splash screen, the calendar and the new-user guide. splash() builds
 * LogoHePingQuActivity, which must finish at once, and returns the intent it launched. The tests
 * build the home screen from that intent and check the rows the splash seeds into the schools and
 * areas tables. They also check the month grid's cells and taps, and that the guide's helper
 * fragment is added once across recreation.
 */
package com.gartetor.superlibhepingqushaoertu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.gartetor.data.DbHelper;
import com.gartetor.superlibhepingqushaoertu.calendar.views.GridCalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SplashCalendarGuideTest extends AppTest {

    private Intent splash() {
        LogoHePingQuActivity logo = Robolectric.buildActivity(LogoHePingQuActivity.class).setup().get();
        assertTrue(logo.isFinishing());
        return next(logo);
    }

    @Test
    public void appStartsOnHomeScreenWithNineEntries() {
        // The home screen is built from the splash's own intent, so any extras it passes are
        // present.
        HePingQuMainActivity main = Robolectric.buildActivity(HePingQuMainActivity.class, splash()).setup().visible().get();
        idle();
        GridView grid = main.findViewById(R.id.menu_grid);
        String[] entries = app.getResources().getStringArray(R.array.main_menu_items);
        assertEquals(9, grid.getCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(entries[i], grid.getItemAtPosition(i));
        }
    }

    @Test
    public void splashSeedsSchoolAndAreaOnceThenOpensHome() {
        assertEquals(HePingQuMainActivity.class.getName(), splash().getComponent().getClassName());
        Cursor school = DbHelper.getInstance(app).getReadableDatabase().rawQuery(
                "SELECT id, account, logo_url, name, area_id, state FROM schools", null);
        assertTrue(school.moveToFirst());
        // Fields are joined by "|"; the empty field between logo_url and area_id is the school
        // name.
        assertEquals("7079|hpqset|http://m.library.example/images/logos/schools/7079/logo_phmbl.png||12|1",
                String.join("|", school.getString(0), school.getString(1), school.getString(2), school.getString(3),
                        school.getString(4), school.getString(5)));
        Cursor area = DbHelper.getInstance(app).getReadableDatabase().rawQuery(
                "SELECT logo_path, name, mc_domain FROM areas WHERE id=12", null);
        assertTrue(area.moveToFirst());
        assertEquals("/images/logos/schools/7079/logo_phmbl.png 天津市和平区 mc.m.library.example",
                area.getString(0) + " " + area.getString(1) + " " + area.getString(2));

        // A second splash still opens home and leaves one school row and one area row, so seeding
        // does not duplicate rows.
        assertEquals(HePingQuMainActivity.class.getName(), splash().getComponent().getClassName());
        assertEquals(1, DatabaseUtils.queryNumEntries(DbHelper.getInstance(app).getReadableDatabase(), "schools"));
        assertEquals(1, DatabaseUtils.queryNumEntries(DbHelper.getInstance(app).getReadableDatabase(), "areas"));
    }

    @Test
    public void calendarShowsMonthWithMarksAndReportsTappedDay() {
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        GridCalendarView view = activity.findViewById(R.id.gcv_gridcalendar);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.DAY_OF_MONTH, 1);
        // offset is the number of leading blank cells: the DAY_OF_WEEK of the 1st minus SUNDAY,
        // from 0 to 6. A month starting on a Wednesday gives 3, and with 30 days the grid holds 33
        // cells.
        int offset = today.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        assertEquals(offset + today.getActualMaximum(Calendar.DAY_OF_MONTH), view.getAdapter().getCount());

        // Day n sits at position offset + n - 1, so day 19 is at offset + 18.
        TextView day5 = cell(view, offset + 4), day6 = cell(view, offset + 5), day11 = cell(view, offset + 10), day19 = cell(view, offset + 18);
        assertEquals("5", day5.getText().toString());
        // Day 19 has a second line under its number and day 5 has none. Days 6, 11 and 19 each get
        // a different text colour.
        assertEquals("19\n￥1200", day19.getText().toString());
        assertNotEquals(day6.getCurrentTextColor(), day11.getCurrentTextColor());
        assertNotEquals(day11.getCurrentTextColor(), day19.getCurrentTextColor());
        assertNotEquals(day6.getCurrentTextColor(), day19.getCurrentTextColor());
        idle();
        // row is the first cell of day 19's week. With offset 3, at is 21 and row is 21. After
        // layout, every cell in that row has day 19's height.
        int at = offset + 18, row = at / 7 * 7;
        for (int i = row; i < row + 7; i++) {
            assertEquals(view.getChildAt(at).getHeight(), view.getChildAt(i).getHeight());
        }

        List<Integer> selected = new ArrayList<>();
        view.setDateClick((year, month, day) -> selected.add(year * 10000 + month * 100 + day));
        // Day 19 reports year, 1-based month and day, packed as yyyymmdd. A tap on a leading blank
        // cell, made only when the month has one, reports nothing.
        view.performItemClick(null, offset + 18, 0);
        if (offset > 0) {
            view.performItemClick(null, 0, 0);
        }
        assertEquals(List.of(today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + 19), selected);

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.scale_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    private static TextView cell(GridCalendarView view, int position) {
        // The cell comes from the adapter rather than from the grid's children, so it needs no
        // layout.
        return (TextView) view.getAdapter().getView(position, null, view);
    }

    @Test
    public void guideAddsHelperOnceAndItsButtonCloses() {
        ActivityController<NewHandNavigationActivity> controller = Robolectric.buildActivity(NewHandNavigationActivity.class,
                new Intent(app, NewHandNavigationActivity.class).putExtra("page", 2)).setup();
        // The page extra reaches the helper fragment's arguments.
        Fragment helper = controller.get().getSupportFragmentManager().findFragmentByTag("newHelper");
        assertEquals(2, helper.getArguments().getInt("page"));

        // After recreate the content holds one child, so the helper is not added a second time.
        NewHandNavigationActivity activity = controller.recreate().get();
        idle();
        ViewGroup content = activity.findViewById(R.id.content);
        assertEquals(1, content.getChildCount());

        // btnStart closes the guide with push_left_in and push_right_out.
        content.findViewById(R.id.btnStart).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.push_left_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.push_right_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
