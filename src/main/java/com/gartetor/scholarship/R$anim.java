/*
 * Copies two animation ids from the app's R class, so module code can refer to them locally.
 */
package com.gartetor.scholarship;

import com.gartetor.superlibhepingqushaoertu.R;

/**
 * The module's view of the app's animations.
 */
public final class R$anim {
	public static final int scale_in_left = R.anim.scale_in_left;
	public static final int slide_out_right = R.anim.slide_out_right;
}
