package com.gartetor.superlibhepingqushaoertu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.GridView;

import com.gartetor.data.DbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashCalendarGuideTest extends AppTest {

    @Test
    public void appStartsOnHomeScreenWithNineEntries() {
        LogoHePingQuActivity logo = Robolectric.buildActivity(LogoHePingQuActivity.class).setup().get();
        assertTrue(logo.isFinishing());
        Intent home = next(logo);
        assertEquals(HePingQuMainActivity.class.getName(), home.getComponent().getClassName());
        HePingQuMainActivity main = Robolectric.buildActivity(HePingQuMainActivity.class, home).setup().visible().get();
        idle();
        GridView grid = main.findViewById(R.id.menu_grid);
        String[] entries = app.getResources().getStringArray(R.array.main_menu_items);
        assertEquals(9, grid.getCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(entries[i], grid.getItemAtPosition(i));
        }
        Cursor school = DbHelper.getInstance(app).getReadableDatabase().rawQuery(
                "SELECT account, logo_url, name, area_id, state FROM schools WHERE id=7079", null);
        assertTrue(school.moveToFirst());
        assertEquals("http://m.library.example/images/logos/schools/7079/logo_phmbl.png", school.getString(1));
    }
}
