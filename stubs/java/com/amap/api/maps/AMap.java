/*
 * Stand-in for AMap's map (com.amap.api.maps, not served here): keeps the map type, the zoom, the
 * my-location style, the polylines and the location source, which it activates while the
 * my-location layer is on. Nothing is drawn.
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings uiSettings = new UiSettings();

    private final List<PolylineOptions> polylines = new ArrayList<>();

    private LocationSource locationSource;

    private MyLocationStyle myLocationStyle;

    private boolean myLocationEnabled;

    private Location myLocation;

    private float zoom;

    private int mapType = MAP_TYPE_NORMAL;

    AMap() {
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Only the zoom is kept. AMap's moveCamera also moves the camera target when the update
     * carries one, and this stub's CameraUpdate holds no target.
     */
    public void moveCamera(CameraUpdate update) {
        zoom = update.zoom;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) locationSource.deactivate();
        locationSource = source;
        activateSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        activateSource();
    }

    private void activateSource() {
        if (myLocationEnabled && locationSource != null) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                }
            });
        }
    }

    /**
     * Returns nothing in this stub, while AMap's addPolyline returns the Polyline it adds.
     */
    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public static final class UiSettings {
        private boolean zoomControlsEnabled = true;
        private boolean myLocationButtonEnabled = true;
        private boolean scaleControlsEnabled = true;

        public void setZoomControlsEnabled(boolean enabled) {
            zoomControlsEnabled = enabled;
        }

        public void setMyLocationButtonEnabled(boolean enabled) {
            myLocationButtonEnabled = enabled;
        }

        public void setScaleControlsEnabled(boolean enabled) {
            scaleControlsEnabled = enabled;
        }
    }
}
