/*
 * Stand-in for AMap's map view (com.amap.api.maps, not served here). It draws nothing and holds
 * one AMap stand-in, which keeps the camera zoom, the polylines and the location source. Only the
 * members that the app calls.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.setLocationSource(null);
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
