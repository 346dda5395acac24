// Stand-in for the scholarship module's listener, which can't be had here.
package com.gartetor.ui;

import android.app.Activity;

public class ScholarshipListener {

    public ScholarshipListener(Activity activity) {
    }
}
