/*
 * Static fields for the version name, version code and device type, which stay null and 0 until
 * something assigns them.
 */
package com.gartetor.util;

public class AppVersion {
    public static String versionName;
    public static int versionCode;
    public static String deviceType;
}
