/*
 * An empty AnimationListener, so a subclass overrides only the callbacks it needs.
 */
package com.gartetor.widget;

import android.view.animation.Animation;

/**
 * Does nothing; subclasses override what they need.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
