/*
 * Wraps the cause reported by the image library; only the loader package can create one.
 */
package com.gartetor.image.loader;

/**
 * Why an image did not load.
 */
public class FailReason {
    public final Throwable cause;

    FailReason(Throwable cause) {
        this.cause = cause;
    }
}
