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
        if (context == null) {
            // Before onCreate (or with another Application class) the running application is asked.
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app != null) context = ((Application) app).getApplicationContext();
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
