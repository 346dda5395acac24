/*
 * A singleton over the favorites table of DbHelper's database. It reaches the database through
 * AppContext's static context, so it only works after the application's onCreate.
 */
package com.gartetor.scholarship;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.AppContext;
import com.gartetor.data.DbHelper;
import com.gartetor.document.RssFavoriteInfo;

/**
 * The collected pages, keyed by dxid.
 */
public class RssFavoriteManager {

	private static final RssFavoriteManager instance = new RssFavoriteManager();

	public static RssFavoriteManager getInstance() {
		return instance;
	}

	private DbHelper db() {
		return DbHelper.getInstance(AppContext.getContext());
	}

	public boolean isFavorite(String dxid) {
		// A null dxid is never a favourite, and it returns before any query runs.
		return dxid != null && db().contains("favorites", "dxid=?", dxid);
	}

	public void addFavorite(RssFavoriteInfo info) {
		ContentValues values = new ContentValues();
		values.put("dxid", info.getDxid());
		values.put("title", info.getTitle());
		values.put("url", info.getUrl());
		values.put("content", info.getContent());
		values.put("type", info.getType());
		values.put("add_time", info.getAddTime());
		values.put("source", info.getFrom());
		// CONFLICT_REPLACE overwrites the row with the same dxid, so adding twice keeps one row
		// holding the newest values.
		db().getWritableDatabase().insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void removeFavorite(RssFavoriteInfo info) {
		// Deleting a dxid that is not stored changes nothing.
		db().getWritableDatabase().delete("favorites", "dxid=?", new String[] { info.getDxid() });
	}
}
