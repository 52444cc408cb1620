/*
 * Stand-in for the yingyongduoduo ad SDK's AppInfoHelper (the SDK cannot be had): the map approval
 * number comes from the settings file (key map_number) instead of the SDK's online config.
 */
package com.yingyongduoduo.ad.utils;

import android.content.Context;

import com.ly.tool.util.ConfigManager;

public class AppInfoHelper {

    public static String getMapNumber(Context context) {
        return ConfigManager.getInstance().getConfig("map_number", "");
    }
}
