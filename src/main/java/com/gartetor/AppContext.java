/*
 * Keeps one static reference to the running Application and the names of the services to stop on
 * exit. onCreate also seeds AppGlobals.unitId from the stored school id and initialises Universal
 * Image Loader, which ImageLoader needs before any load.
 */
package com.gartetor;

import android.app.Application;
import android.content.Context;

import com.gartetor.school.AccountPrefs;
import com.gartetor.util.AppGlobals;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the application context for the managers that take none, and the class names of the
 * services that the screens started.
 */
public class AppContext extends Application {

    /**
     * Null until onCreate runs.
     */
    private static Context context;

    /**
     * Insertion-ordered set: a name registered twice is kept once.
     */
    protected final Set<String> serviceNames = new LinkedHashSet<>();

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AppGlobals.unitId = AccountPrefs.getSchoolId(this);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public void registerService(String name) {
        serviceNames.add(name);
    }
}
