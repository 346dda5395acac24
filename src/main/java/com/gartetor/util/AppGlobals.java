package com.gartetor.util;

/**
 * Values the screens share while the app runs.
 */
public class AppGlobals {
    /** The stored user type, with -1 published as 0. */
    public static int userType;
    /** The signed-in school's id. */
    public static int unitId;
}
