/*
 * Re-exports the app's newspaper_webview layout id under this package.
 */
package com.gartetor.scholarship;

import com.gartetor.superlibhepingqushaoertu.R;

/**
 * The module's view of the app's layouts.
 */
public final class R$layout {
	public static final int newspaper_webview = R.layout.newspaper_webview;
}
