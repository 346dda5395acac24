package com.gartetor.util;

/**
 * The app's utility class, which the application registers with the library modules.
 */
public class AppUtil {
}
