/*
 * Stores the cached account in its own preferences and keeps per-user, per-school subscription
 * rows in the collections table of DbHelper's database. replaceCollections swaps one user's whole
 * set inside a transaction. The readers return rows in insertion order, so a synced list reads
 * back in the order the server sent it. Each getInstance call builds a new, stateless wrapper
 * around the application context.
 */
package com.gartetor.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.document.RssCollectionsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached account, and the local store of synced subscriptions per user and school.
 */
public class CacheStore {

    private final Context context;

    private CacheStore(Context context) {
        this.context = context;
    }

    public static CacheStore getInstance(Context context) {
        // Only the application context is kept, so the store never holds on to an activity.
        return new CacheStore(context.getApplicationContext());
    }

    public void saveAccount(String name, int userType) {
        // These preferences are separate from the "account" file that AccountPrefs uses.
        context.getSharedPreferences("cache_account", Context.MODE_PRIVATE).edit()
                .putString("name", name).putInt("userType", userType).apply();
    }

    /**
     * Replaces the collections of one user and school.
     */
    public void replaceCollections(String userId, int schoolId, List<RssCollectionsInfo> collections) {
        SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
        // The delete and the inserts commit together: if an insert throws, endTransaction runs
        // without setTransactionSuccessful, rolls back, and the old rows stay. An empty list
        // leaves the user with no collections.
        db.beginTransaction();
        try {
            db.delete("collections", "user_id=? AND school_id=?", new String[] { userId, String.valueOf(schoolId) });
            for (RssCollectionsInfo info : collections) {
                ContentValues values = new ContentValues();
                values.put("id", info.getId());
                values.put("title", info.getTitle());
                values.put("url", info.getUrl());
                values.put("user_id", userId);
                values.put("school_id", schoolId);
                db.insert("collections", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<RssCollectionsInfo> getCollections(String userId, int schoolId) {
        return query("user_id=? AND school_id=?", userId, String.valueOf(schoolId));
    }

    /**
     * Returns null when the user has no such collection at this school.
     */
    public RssCollectionsInfo getCollection(String collectionId, String userId, int schoolId) {
        List<RssCollectionsInfo> list = query("id=? AND user_id=? AND school_id=?", collectionId, userId, String.valueOf(schoolId));
        // The table has no key, so several rows can match; the first by rowid is returned.
        return list.isEmpty() ? null : list.get(0);
    }

    private List<RssCollectionsInfo> query(String where, String... args) {
        List<RssCollectionsInfo> list = new ArrayList<>();
        Cursor cursor = DbHelper.getInstance(context).getReadableDatabase()
                .query("collections", new String[] { "id", "title", "url" }, where, args, null, null, "rowid");
        while (cursor.moveToNext()) {
            list.add(new RssCollectionsInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }
}
