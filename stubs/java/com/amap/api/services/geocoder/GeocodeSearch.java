/*
 * Stand-in for AMap's reverse geocoding (com.amap.api:search, which reaches AMap's servers with a
 * key and cannot run here): a small working replacement that answers from the place of the
 * class-path file /amap_pois.json nearest to the query point. Within MAX_METERS it gives that
 * place's city and its address (city, district, street address); farther away the address is
 * empty, as AMap answers for open sea. The answer comes on the main thread with code 1000.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;

public class GeocodeSearch {
    public static final String GPS = "gps";
    private static final float MAX_METERS = 5000f;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final RegeocodeResult result = new RegeocodeResult(nearest(query.getPoint()));
            main.post(() -> {
                if (target != null) {
                    target.onRegeocodeSearched(result, 1000);
                }
            });
        }).start();
    }

    private static RegeocodeAddress nearest(LatLonPoint point) {
        PoiSearch.Place best = null;
        float bestMeters = MAX_METERS;
        float[] meters = new float[1];
        for (PoiSearch.Place place : PoiSearch.loadPlaces()) {
            Location.distanceBetween(point.getLatitude(), point.getLongitude(), place.lat, place.lng, meters);
            if (meters[0] <= bestMeters) {
                best = place;
                bestMeters = meters[0];
            }
        }
        return best == null ? new RegeocodeAddress("", "")
                : new RegeocodeAddress(best.city + best.district + best.address, best.city);
    }
}
