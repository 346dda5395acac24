// Stand-in for the com.chaoxing SDK's shared settings, which can't be had here.
package com.chaoxing.util;

import android.net.Uri;

import java.io.File;

public class Config {
    public static boolean customLogin;
    public static String rootDirName;
    public static File rootDir;
    public static String userAgent;
    public static String readerUserAgent;
    public static String authority;
    public static String readerClassName;
    public static String packageName;
    public static String pathRequestClassName;
    public static String bookShelfClassName;
    public static String httpServiceClassName;
    public static String downloadManagerClassName;
    public static String uploadManagerClassName;
    public static String defaultActivityName;
    public static String rssDownloadServiceClassName;
    public static Uri booksUri;
    public static Uri bookUri;
    public static Uri bookPathUri;
    public static Uri bookMd5Uri;
    public static Uri shelfSimpleBooksUri;
    public static Uri shelfSimpleBookUri;
    public static Uri shelfBooksUri;
    public static Uri shelfBookUri;
    public static String usersDir;
    public static boolean debugMode;
    public static boolean shelfEnabled;
}
