/*
 * Implements all four callbacks as empty bodies, so a subclass overrides only the events it
 * handles and the others do nothing.
 */
package com.gartetor.image.loader;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Does nothing; subclasses override what they need.
 */
public class SimpleImageLoadListener implements ImageLoadListener {

    @Override
    public void onStarted(String imageUri, View view) {
    }

    @Override
    public void onFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onCancelled(String imageUri, View view) {
    }
}
