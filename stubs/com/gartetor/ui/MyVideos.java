// Stand-in for a screen of another module, which can't be had here: a plain screen whose
// label is its title.
package com.gartetor.ui;

import android.app.Activity;

public class MyVideos extends Activity {
}
