/*
 * Registers itself for activity lifecycle callbacks, so the activity list follows creation and
 * destruction. exit() then finishes every listed activity and stops each service named through
 * registerService, in registration order.
 */
package com.gartetor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the live activities, so that exit() can close the whole app.
 */
public class BaseApplication extends AppContext implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds only activities created after registerActivityLifecycleCallbacks ran in onCreate; each
     * one leaves the list in onActivityDestroyed.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Finishes every live activity and stops each registered service.
     */
    public void exit() {
        // The loop runs over a copy, so removals by onActivityDestroyed cannot change the list
        // being iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // serviceNames is not cleared, so a later exit() stops the same names again.
        for (String name : serviceNames) {
            stopService(new Intent().setClassName(this, name));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
