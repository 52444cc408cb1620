package com.ly.tool.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the helpers that are called without one (ToastUtil, SpUtils,
 * PublicUtil, ConfigManager).
 */
public class LibApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
