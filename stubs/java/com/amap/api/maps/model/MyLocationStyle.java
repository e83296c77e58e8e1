/*
 * Stand-in for AMap's my-location style (com.amap.api.maps, not served here): how the own
 * position is shown.
 */
package com.amap.api.maps.model;

/**
 * Keeps each setting; unlike AMap's class, it has no getters to read them back.
 */
public final class MyLocationStyle {

    private int type;

    private boolean show;

    private BitmapDescriptor icon;

    private int strokeColor;

    private int radiusFillColor;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.show = show;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }
}
