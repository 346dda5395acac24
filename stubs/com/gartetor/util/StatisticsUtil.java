// Stand-in for the statistics service, which can't be had here: each event goes to the log.
package com.gartetor.util;

import android.content.Context;

public class StatisticsUtil {

    public static void onScanRecordsOpened(Context context) {
        LogUtil.log("StatisticsUtil", "scanRecordsOpened");
    }

    public static void onBorrowingOpened(Context context) {
        LogUtil.log("StatisticsUtil", "borrowingOpened");
    }

    public static void onFavoriteOpened(Context context) {
        LogUtil.log("StatisticsUtil", "favoriteOpened");
    }
}
