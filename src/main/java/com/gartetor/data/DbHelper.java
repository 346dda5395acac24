/*
 * Opens version 1 of gartetor.db and creates the four tables on first open. getInstance shares one
 * helper per application context, and contains() counts the rows that match a selection. The DAOs,
 * CacheStore and RssFavoriteManager all reach the database through it.
 */
package com.gartetor.data;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own database: schools, areas, favourites and synced collections.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static DbHelper instance;

    private final Context context;

    private DbHelper(Context context) {
        super(context, "gartetor.db", null, 1);
        this.context = context;
    }

    /**
     * One helper per application.
     */
    public static synchronized DbHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the helper, so the cached helper always matches
        // the caller's application.
        if (instance == null || instance.context != app) {
            instance = new DbHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE schools (id INTEGER PRIMARY KEY, account TEXT, logo_url TEXT, intro TEXT, name TEXT, area_id INTEGER, state INTEGER, login_url TEXT, register_url TEXT, opac_url TEXT, domain TEXT, sort INTEGER)");
        db.execSQL("CREATE TABLE areas (id INTEGER PRIMARY KEY, logo_path TEXT, name TEXT, domain TEXT, book_domain TEXT, eng_domain TEXT, journal_domain TEXT, newspaper_domain TEXT, qw_domain TEXT, mc_domain TEXT)");
        db.execSQL("CREATE TABLE favorites (dxid TEXT PRIMARY KEY, title TEXT, url TEXT, content TEXT, type INTEGER, add_time INTEGER, source TEXT)");
        // Unlike the other tables, this one has no primary key; CacheStore replaces a user's rows
        // as a whole.
        db.execSQL("CREATE TABLE collections (id TEXT, title TEXT, url TEXT, user_id TEXT, school_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean contains(String table, String where, String... args) {
        // The where clause uses ? placeholders filled from args; for example, ("areas", "id=?",
        // "3") is true when area 3 exists.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), table, where, args) > 0;
    }
}
