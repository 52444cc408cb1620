/*
 * Stand-in for the yingyongduoduo ad SDK's AdConfig (the SDK cannot be had): keeps whether the
 * SDK was set up; the splash ad is on once it is.
 */
package com.yingyongduoduo.ad.config;

import android.content.Context;

public class AdConfig {

    private static volatile String appId;

    public static void initConfig(Context context, String id) {
        appId = id;
    }

    public static boolean isSplashAdEnabled() {
        return appId != null;
    }
}
