/*
 * The callbacks that ImageLoader forwards from Universal Image Loader, one per loading event, with
 * the same uri and view.
 */
package com.gartetor.image.loader;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadListener {

    void onStarted(String imageUri, View view);

    void onFailed(String imageUri, View view, FailReason failReason);

    void onComplete(String imageUri, View view, Bitmap loadedImage);

    void onCancelled(String imageUri, View view);
}
