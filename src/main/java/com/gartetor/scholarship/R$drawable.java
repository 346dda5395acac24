/*
 * Re-exports the app's collected and uncollected drawable ids under this package's own class.
 */
package com.gartetor.scholarship;

import com.gartetor.superlibhepingqushaoertu.R;

/**
 * The module's view of the app's drawables.
 */
public final class R$drawable {
	public static final int rss_collected = R.drawable.rss_collected;
	public static final int rss_uncollected = R.drawable.rss_uncollected;
}
