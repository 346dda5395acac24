/*
 * Mirrors six view ids from the app's R class, so module code compiles against this package while
 * using the app's resources.
 */
package com.gartetor.scholarship;

import com.gartetor.superlibhepingqushaoertu.R;

/**
 * The module's view of the app's view ids.
 */
public final class R$id {
	public static final int tvTitle = R.id.tvTitle;
	public static final int footer = R.id.footer;
	public static final int rss_read_collect = R.id.rss_read_collect;
	public static final int rss_read_share = R.id.rss_read_share;
	public static final int btnDone = R.id.btnDone;
	public static final int rss_read_text = R.id.rss_read_text;
}
