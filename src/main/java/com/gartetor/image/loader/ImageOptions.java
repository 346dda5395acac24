/*
 * Holds built Universal Image Loader options; the field is package-private, so only the loader
 * package reads it.
 */
package com.gartetor.image.loader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptions {
    final DisplayImageOptions options;

    ImageOptions(DisplayImageOptions options) {
        this.options = options;
    }
}
