package com.ixrenor.bdb.base;

import android.content.Context;

import com.ly.tool.base.LibApplication;
import com.ly.tool.util.SpUtils;

/**
 * The app's Application. The free trial that TrialManager measures starts at the first launch.
 */
public class BaseApplication extends LibApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        initialize(this);
    }

    /**
     * Runs at every start and again after the user agrees to the terms (WelcomeActivity). The trial
     * start USE_TIME is written only when absent, so nothing resets it.
     */
    public static void initialize(Context context) {
        if ((long) SpUtils.get("USE_TIME", 0L) == 0L) {
            SpUtils.put("USE_TIME", System.currentTimeMillis());
        }
    }
}
