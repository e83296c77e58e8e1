/*
 * Stand-in for AMap's camera update (com.amap.api.maps, not served here): the zoom to move to.
 */
package com.amap.api.maps;

public final class CameraUpdate {

    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
