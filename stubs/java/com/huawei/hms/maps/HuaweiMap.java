/*
 * Stand-in for Huawei's map (com.huawei.hms.maps, not served here): keeps the map type, the
 * camera, the polylines and the location source, which it activates while the my-location layer
 * is on. Nothing is drawn.
 */
package com.huawei.hms.maps;

import android.location.Location;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class HuaweiMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings uiSettings = new UiSettings();

    private final List<PolylineOptions> polylines = new ArrayList<>();

    private CameraPosition cameraPosition;

    private LocationSource locationSource;

    private boolean myLocationEnabled;

    private Location myLocation;

    private int mapType = MAP_TYPE_NORMAL;

    HuaweiMap() {
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        activateSource();
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) locationSource.deactivate();
        locationSource = source;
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
     * Only stores the options and returns nothing; Huawei's map draws the line and returns a
     * Polyline.
     */
    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    /**
     * Sets the camera at once and calls onFinish before returning, ignoring durationMs, whereas
     * Huawei's map animates and reports the finish later.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        cameraPosition = update.position;
        if (callback != null) callback.onFinish();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public static final class UiSettings {
        private boolean zoomControlsEnabled = true;
        private boolean compassEnabled = true;
        private boolean myLocationButtonEnabled = true;

        public void setZoomControlsEnabled(boolean enabled) {
            zoomControlsEnabled = enabled;
        }

        public void setCompassEnabled(boolean enabled) {
            compassEnabled = enabled;
        }

        public void setMyLocationButtonEnabled(boolean enabled) {
            myLocationButtonEnabled = enabled;
        }
    }
}
