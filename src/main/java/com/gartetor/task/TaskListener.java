/*
 * Receives a task's callbacks: one before it starts, one with its result, and one for each
 * progress update.
 */
package com.gartetor.task;

/**
 * Told of a task's progress on the main thread.
 */
public interface TaskListener {

    void onPreExecute();

    void onPostExecute(Object result);

    void onUpdateProgress(Object progress);
}
