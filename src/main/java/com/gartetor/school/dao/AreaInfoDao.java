/*
 * Checks for and inserts area rows through the shared DbHelper; getInstance builds a new, light
 * wrapper each time.
 */
package com.gartetor.school.dao;

import android.content.ContentValues;
import android.content.Context;

import com.gartetor.data.DbHelper;
import com.gartetor.school.document.AreaInfo;

/**
 * The areas table.
 */
public class AreaInfoDao {

    private final DbHelper db;

    private AreaInfoDao(Context context) {
        db = DbHelper.getInstance(context);
    }

    public static AreaInfoDao getInstance(Context context) {
        return new AreaInfoDao(context);
    }

    public boolean contains(int id) {
        // True once any row with that id exists, whatever its other columns hold.
        return db.contains("areas", "id=?", String.valueOf(id));
    }

    public void insert(AreaInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", info.id);
        values.put("logo_path", info.logoPath);
        values.put("name", info.name);
        values.put("domain", info.domain);
        values.put("book_domain", info.bookDomain);
        values.put("eng_domain", info.engDomain);
        values.put("journal_domain", info.journalDomain);
        values.put("newspaper_domain", info.newspaperDomain);
        values.put("qw_domain", info.qwDomain);
        values.put("mc_domain", info.mcDomain);
        // id is the primary key, so inserting an id that already exists leaves the old row;
        // SQLiteDatabase.insert returns -1 rather than throwing, so call contains first when that
        // matters.
        db.getWritableDatabase().insert("areas", null, values);
    }
}
