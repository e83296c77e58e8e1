/*
 * Stand-in for Huawei's map coordinate (com.huawei.hms.maps, not served
 * here): latitude and longitude in degrees.
 */
package com.huawei.hms.maps.model;

public final class LatLng {

    public final double latitude;

    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
