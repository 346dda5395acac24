/*
 * Reads and writes the last sync time in the "app_cache" preferences; SyncTask stores
 * System.currentTimeMillis() there after a stored sync.
 */
package com.gartetor.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values that outlive a run, such as the time of the last finished sync.
 */
public class AppCache {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    public static long getSyncTime(Context context) {
        // 0 when no sync time has been stored yet.
        return prefs(context).getLong("syncTime", 0);
    }

    public static void setSyncTime(Context context, long time) {
        prefs(context).edit().putLong("syncTime", time).apply();
    }
}
