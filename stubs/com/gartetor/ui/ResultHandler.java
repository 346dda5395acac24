// Stand-in for the library modules' result handler, which can't be had here. It consumes only
// the results of requests that it started, and it starts none.
package com.gartetor.ui;

import android.app.Activity;
import android.content.Intent;

public class ResultHandler {

    public ResultHandler(Activity activity) {
    }

    public void init() {
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
