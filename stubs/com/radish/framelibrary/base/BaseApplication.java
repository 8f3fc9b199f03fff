// Stand-in for com.radish.framelibrary.base.BaseApplication (private library, served by no registry):
// the app's Application base; keeps the application context for helpers called without one.
package com.radish.framelibrary.base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
    }

    /** The application context, or null before onCreate. */
    public static Context getAppContext() {
        return sAppContext;
    }
}
