/*
 * Pairs an intent with enter and exit animation ids as an immutable holder. The getters return
 * exactly what was passed in, so the intent is the same object and any change to it shows through.
 */
package com.gartetor.ui;

import android.content.Intent;

/**
 * A screen to open later, with its transition.
 */
public class PendingLaunch {
    private final Intent intent;
    private final int enterAnim;
    private final int exitAnim;

    public PendingLaunch(Intent intent, int enterAnim, int exitAnim) {
        this.intent = intent;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }
}
