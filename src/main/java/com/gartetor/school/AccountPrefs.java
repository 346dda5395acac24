/*
 * Stores the signed-in account in the "account" preferences. saveAccount marks the account logged
 * in, clear() signs out by removing every key, and the getters fall back to defaults when a key is
 * missing. The face and cover paths are fixed files in the app's files directory and do not depend
 * on the stored account.
 */
package com.gartetor.school;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The signed-in account, kept in SharedPreferences.
 */
public class AccountPrefs {

    public static final int STATE_LOGGED_OUT = 0;
    public static final int STATE_LOGGED_IN = 1;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    /**
     * Stores a signed-in account.
     */
    public static void saveAccount(Context context, String userId, String userName, int userType, int schoolId, String schoolName) {
        // apply() writes asynchronously, but reads in this process see the new values at once.
        prefs(context).edit()
                .putInt("loginState", STATE_LOGGED_IN)
                .putString("userId", userId)
                .putString("userName", userName)
                .putInt("userType", userType)
                .putInt("schoolId", schoolId)
                .putString("schoolName", schoolName)
                .apply();
    }

    public static void clear(Context context) {
        // Only the preferences are cleared; face.jpg, face_cache.jpg and cover.jpg stay on disk.
        prefs(context).edit().clear().apply();
    }

    public static int getLoginState(Context context) {
        // A missing key reads as STATE_LOGGED_OUT, so a fresh install or a cleared account counts
        // as signed out.
        return prefs(context).getInt("loginState", STATE_LOGGED_OUT);
    }

    public static int getUserType(Context context) {
        // -1 when no account has been saved.
        return prefs(context).getInt("userType", -1);
    }

    public static String getUserName(Context context) {
        return prefs(context).getString("userName", "");
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("userId", "");
    }

    public static int getSchoolId(Context context) {
        // 0 when unset; AppContext copies this value into AppGlobals.unitId at start-up.
        return prefs(context).getInt("schoolId", 0);
    }

    public static String getSchoolName(Context context) {
        return prefs(context).getString("schoolName", "");
    }

    public static String getFaceUrl(Context context) {
        // Null when unset; saveAccount writes neither this key nor backupFaceUrl.
        return prefs(context).getString("faceUrl", null);
    }

    public static String getBackupFaceUrl(Context context) {
        return prefs(context).getString("backupFaceUrl", null);
    }

    public static String getFacePath(Context context) {
        return new File(context.getFilesDir(), "face.jpg").getPath();
    }

    public static String getFaceCachePath(Context context) {
        return new File(context.getFilesDir(), "face_cache.jpg").getPath();
    }

    public static String getCoverImagePath(Context context) {
        return new File(context.getFilesDir(), "cover.jpg").getPath();
    }
}
