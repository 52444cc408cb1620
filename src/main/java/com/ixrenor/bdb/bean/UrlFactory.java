package com.ixrenor.bdb.bean;

import android.net.Uri;

/**
 * Builds the URLs that open a scenic spot.
 */
public class UrlFactory {

    /**
     * The bundled Street View page, with the spot's position and panorama id as its query, in the
     * form of the Discover tab's entries. The page looks the panorama up by position when panoId is
     * empty.
     */
    public static String buildGoogleUrl(double latitude, double longitude, String panoId) {
        return "file:///android_asset/web/panorama/google.html?longitude=" + longitude
                + "&latitude=" + latitude
                + "&panoId=" + (panoId == null ? "" : Uri.encode(panoId));
    }
}
