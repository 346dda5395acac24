/*
 * Static module switches, false or null until the application assigns them.
 */
package com.gartetor.scholarship;

/**
 * Switches of the scholarship module, set by the application.
 */
public class ScholarshipConfig {
	public static boolean enabled;
	public static boolean showFooter;
	public static boolean useWebAppViewer;
	public static String webAppViewerClassName;
}
