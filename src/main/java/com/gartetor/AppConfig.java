/*
 * Static switches that keep Java's defaults, false and null, until the application class sets
 * them, so any code that reads them earlier sees those defaults.
 */
package com.gartetor;

/**
 * App-wide switches, filled by the application class when it loads.
 */
public class AppConfig {
    public static String loginActivityName;
    public static boolean customized;
    public static boolean debug;
    public static boolean pagingEnabled;
    public static String loadNextPageAction;
    public static String notifyDataAction;
    public static boolean promoEnabled;
    public static boolean promoOnHome;
    /** An intent action that opens the sign-in screen; null means LoginActivity. */
    public static String loginAction;
}
