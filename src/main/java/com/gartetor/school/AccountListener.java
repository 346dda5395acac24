/*
 * Every event carries an int position; onError adds a message.
 */
package com.gartetor.school;

/**
 * Told by AccountService how a login goes.
 */
public interface AccountListener {

    void onLoginFailed(int position);

    void onError(int position, String msg);

    void onLoginSucceeded(int position);

    void onLoginStarted(int position);

    void onSessionExpired(int position);
}
