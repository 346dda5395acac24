/*
 * Waits for the main activity's menu grid to be measured, then gives the grid a three-column
 * adapter over the activity's menu items, with each cell a third of the grid's height.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

/**
 * Once the menu grid has its size, gives it three columns of items whose three rows fill it.
 */
class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final HePingQuMainActivity activity;

	GridLayoutListener(HePingQuMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// The listener removes itself first, so the adapter is built only on the first layout pass
		// and not again on every later layout.
		activity.menuGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		// Uses integer division, so a 601-pixel grid gives 200-pixel rows and leaves one pixel
		// unused.
		final int rowHeight = activity.menuGrid.getHeight() / 3;
		activity.menuGrid.setNumColumns(3);
		activity.menuGrid.setAdapter(new ArrayAdapter<String>(activity, R.layout.menu_item, activity.menuItems) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// The fixed row height overrides the one in menu_item, so exactly three rows fill
				// the grid and any further rows scroll.
				view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
				return view;
			}
		});
	}
}
