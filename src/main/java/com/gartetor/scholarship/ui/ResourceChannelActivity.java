package com.gartetor.scholarship.ui;

import android.app.Activity;

/**
 * The resource channel screen; its label is its title.
 */
public class ResourceChannelActivity extends Activity {
}
