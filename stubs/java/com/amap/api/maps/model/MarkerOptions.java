/*
 * Stand-in for AMap's MarkerOptions (com.amap.api:3dmap): the position a marker is made from; the
 * stand-in map draws no icon, so the look settings are accepted and not kept.
 */
package com.amap.api.maps.model;

public final class MarkerOptions {
    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        return this;
    }

    public MarkerOptions setInfoWindowOffset(int x, int y) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }
}
