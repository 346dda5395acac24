// Stand-in for the com.chaoxing bookshelf module's screen, which can't be had here: a plain
// screen whose label is its title.
package com.chaoxing.bookshelf;

import android.app.Activity;

public class BookShelf extends Activity {
}
