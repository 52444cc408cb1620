/* Stand-in for AMap's BitmapDescriptor (com.amap.api:3dmap): a marker image, not drawn by the stand-in map. */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
}
