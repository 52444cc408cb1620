/* Stand-in for AMap's Marker (com.amap.api:3dmap): a point on the stand-in map. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private LatLng position;

    /**
     * Only the position is kept; AMap's marker also keeps its icon and anchor.
     */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.markerChanged();
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }
}
