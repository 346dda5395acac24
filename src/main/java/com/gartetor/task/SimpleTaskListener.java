/*
 * Implements TaskListener with empty bodies, so a subclass overrides only the callbacks it needs
 * and inherits no-ops for the rest.
 */
package com.gartetor.task;

/**
 * Does nothing; subclasses override what they need.
 */
public class SimpleTaskListener implements TaskListener {

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onPostExecute(Object result) {
    }

    @Override
    public void onUpdateProgress(Object progress) {
    }
}
