/*
 * Sets the two cache flags on a Universal Image Loader options builder and wraps the result in
 * ImageOptions; each setter returns this, so calls can be chained.
 */
package com.gartetor.image.loader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptionsBuilder {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    public ImageOptionsBuilder cacheInMemory(boolean cache) {
        builder.cacheInMemory(cache);
        return this;
    }

    public ImageOptionsBuilder cacheOnDisk(boolean cache) {
        builder.cacheOnDisk(cache);
        return this;
    }

    public ImageOptions build() {
        return new ImageOptions(builder.build());
    }
}
