/* Stand-in for AMap's BitmapDescriptor (com.amap.api:3dmap): names the marker's image resource. */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
