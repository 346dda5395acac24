/*
 * Re-exports the add and remove favourite message string ids from the app's R class.
 */
package com.gartetor.scholarship;

import com.gartetor.superlibhepingqushaoertu.R;

/**
 * The module's view of the app's strings.
 */
public final class R$string {
	public static final int message_add_to_favorite = R.string.message_add_to_favorite;
	public static final int message_remove_from_favorite = R.string.message_remove_from_favorite;
}
