/*
 * Stand-in for AMap's map controller (com.amap.api:3dmap): keeps the camera target and zoom, the map
 * type, the markers and the info window adapter, and has its MapView show them.
 */
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(39.908823, 116.39747);
    private float zoom = 10f;
    private int mapType = MAP_TYPE_NORMAL;
    private InfoWindowAdapter infoWindowAdapter;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        zoom = Math.max(3f, Math.min(20f, update.zoom != null ? update.zoom : zoom + update.zoomDelta));
        view.refresh();
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.refresh();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.refresh();
        return marker;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Called by Marker: the adapter's window, else its contents, else nothing is shown. */
    public void showInfoWindow(Marker marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        view.showInfoWindow(window);
    }

    /** Called by Marker when it moves. */
    public void markerChanged() {
        view.refresh();
    }

    /**
     * Found only in this stub and package-private, not part of AMap's public API. It gives the map
     * type, the camera target to six decimals and the zoom, then one line per marker. Before any
     * call it reads "normal 39.908823,116.397470 zoom 10".
     */
    String describe() {
        StringBuilder text = new StringBuilder(String.format(Locale.US, "%s %.6f,%.6f zoom %.0f",
                mapType == MAP_TYPE_SATELLITE ? "satellite" : "normal", target.latitude, target.longitude, zoom));
        for (Marker marker : markers) {
            LatLng p = marker.getPosition();
            text.append(String.format(Locale.US, "\nmarker %.6f,%.6f", p.latitude, p.longitude));
        }
        return text.toString();
    }
}
