/*
 * Stand-in for AMap's polyline options (com.amap.api.maps, not served here).
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the points and style; unlike AMap's class, it has no getters to read them back.
 */
public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();

    private float width;

    private int color;

    private boolean dottedLine;

    private boolean geodesic;

    public PolylineOptions add(LatLng... points) {
        this.points.addAll(Arrays.asList(points));
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }
}
