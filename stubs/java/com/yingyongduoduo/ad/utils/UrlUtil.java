/*
 * Stand-in for the yingyongduoduo ad SDK's UrlUtil (the SDK cannot be had): a URL needs the app's
 * relay when its host is one of the hosts listed in the settings file (key proxy_hosts, comma
 * separated), or a subdomain of one.
 */
package com.yingyongduoduo.ad.utils;

import android.net.Uri;

import com.ly.tool.util.ConfigManager;

public class UrlUtil {

    public static boolean needProxy(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String proxied : ConfigManager.getInstance().getConfig("proxy_hosts", "").split(",")) {
            proxied = proxied.trim();
            if (!proxied.isEmpty() && (host.equals(proxied) || host.endsWith("." + proxied))) {
                return true;
            }
        }
        return false;
    }
}
