/*
 * A singleton holding one listener, which starts out null; a later setListener replaces the
 * earlier one.
 */
package com.gartetor.scholarship;

import com.gartetor.ui.ScholarshipListener;

/**
 * Keeps the listener that the home screen hands the scholarship module.
 */
public class ScholarshipManager {

	private static final ScholarshipManager instance = new ScholarshipManager();

	private ScholarshipListener listener;

	public static ScholarshipManager getInstance() {
		return instance;
	}

	public void setListener(ScholarshipListener listener) {
		this.listener = listener;
	}
}
