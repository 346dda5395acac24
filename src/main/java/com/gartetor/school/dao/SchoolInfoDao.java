/*
 * Wraps the schools table of the shared DbHelper database. contains and insert work as in
 * AreaInfoDao, and getLogoUrl reads one column for one id. Each getInstance call makes a new
 * wrapper.
 */
package com.gartetor.school.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.gartetor.data.DbHelper;
import com.gartetor.school.document.SchoolInfo;

/**
 * The schools table.
 */
public class SchoolInfoDao {

    private final DbHelper db;

    private SchoolInfoDao(Context context) {
        db = DbHelper.getInstance(context);
    }

    public static SchoolInfoDao getInstance(Context context) {
        return new SchoolInfoDao(context);
    }

    public boolean contains(int id) {
        return db.contains("schools", "id=?", String.valueOf(id));
    }

    public void insert(SchoolInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", info.id);
        values.put("account", info.account);
        values.put("logo_url", info.logoUrl);
        values.put("intro", info.intro);
        values.put("name", info.name);
        values.put("area_id", info.areaId);
        values.put("state", info.state);
        values.put("login_url", info.loginUrl);
        values.put("register_url", info.registerUrl);
        values.put("opac_url", info.opacUrl);
        values.put("domain", info.domain);
        values.put("sort", info.sort);
        // As with areas, an existing id keeps its row, and insert returns -1 without throwing.
        db.getWritableDatabase().insert("schools", null, values);
    }

    /**
     * Returns null when there is no such school.
     */
    public String getLogoUrl(int id) {
        Cursor cursor = db.getReadableDatabase().rawQuery("SELECT logo_url FROM schools WHERE id=?", new String[] { String.valueOf(id) });
        // A stored null logo_url also comes back as null, so null alone does not prove the school
        // is missing; use contains to tell.
        String url = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return url;
    }
}
