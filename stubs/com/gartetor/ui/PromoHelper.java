// Stand-in for the promotion service, which can't be had here; it shows no promotion.
package com.gartetor.ui;

import android.app.Activity;

public class PromoHelper {

    private boolean paused;

    public PromoHelper(Activity activity) {
    }

    public void start() {
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
