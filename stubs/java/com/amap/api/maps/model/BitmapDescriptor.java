/*
 * Stand-in for AMap's marker image (com.amap.api.maps, not served here): a drawable resource id.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
