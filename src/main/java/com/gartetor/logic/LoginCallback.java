/*
 * Two signals without arguments, sent back to the caller after the cloud login.
 */
package com.gartetor.logic;

/**
 * Told by LoginBinder.refresh() how the cloud login came out.
 */
public interface LoginCallback {

    void onLoadingHidden();

    void onRetry();
}
