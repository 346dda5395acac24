/*
 * Forwards each load to the Universal Image Loader singleton with the wrapped options, and turns
 * its four callbacks into ImageLoadListener calls. On failure it passes this package's FailReason
 * in place of the library's. AppContext.onCreate initialises the library, and that must happen
 * before any load.
 */
package com.gartetor.image.loader;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loads images through Universal Image Loader, which the application initialises.
 */
public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * options and listener must not be null: options.options is read at once, and every callback
     * calls the listener.
     */
    public void loadImage(String uri, ImageOptions options, final ImageLoadListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(uri, options.options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.onStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                // Only the cause is kept; the library's failure type is dropped.
                listener.onFailed(imageUri, view, new FailReason(failReason.getCause()));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.onCancelled(imageUri, view);
            }
        });
    }
}
