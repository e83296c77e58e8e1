/*
 * Runs the run-tracking map screen on Huawei Maps and the Huawei fused location provider,
 * following the same flow as the Google activity in this package. onCreate shows the Huawei map
 * view, restores its state and requests the map asynchronously. onMapReady configures the map
 * inline and registers the activity as its location source, after which activate() applies the
 * last known fix and starts 2 s high-accuracy updates. Each fix passes through RunLocationCallback
 * to onNewLocation, which updates the map's dot and camera and then sends accuracy, position and
 * speed to the presenter. Pausing, deactivating and retrying stop or restart the updates.
 */
package com.caltenex.band.my.view.activity.map;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import log.LogUtil;

import com.caltenex.band.dafit.R;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.LocationSource;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.PolylineOptions;

import java.lang.ref.WeakReference;

import com.dravelio.dafit.module.common.utils.DensityUtils;

public class HuaweiMapRunActivity extends BaseMapRunActivity
        implements OnMapReadyCallback, LocationSource {

    /**
     * Key of the nested bundle holding the map view's saved state, separate from the activity's
     * own keys.
     */
    private static final String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";

    /**
     * Built before onCreate and reused for every request and removal, since removal needs the
     * registered callback object.
     */
    private RunLocationCallback locationCallback = new RunLocationCallback(this);
    private FusedLocationProviderClient locationClient;
    /**
     * Null until onMapReady. Camera moves and path drawing dereference it, so they require the map
     * to be ready.
     */
    private HuaweiMap huaweiMap;
    /**
     * Listener set by the map through activate(); null before that and after deactivate().
     */
    private OnLocationChangedListener locationListener;

    static class RunLocationCallback extends LocationCallback {
        /**
         * A weak reference so late location results cannot keep a destroyed activity reachable;
         * once it is collected, the results are ignored.
         */
        private WeakReference<HuaweiMapRunActivity> activityRef;

        public RunLocationCallback(HuaweiMapRunActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onLocationResult(LocationResult result) {
            super.onLocationResult(result);
            HuaweiMapRunActivity activity = activityRef.get();
            LogUtil.d("onLocationResult");
            if (activity != null) {
                // A null last location is filtered out in onNewLocation.
                activity.onNewLocation(result.getLastLocation());
            }
        }
    }

    private void moveCamera(LatLng latLng) {
        // Zoom 16, bearing 0 and tilt 25 on every call, so each fix resets the view the user may
        // have changed.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(16)
                        .bearing(0)
                        .tilt(25)
                        .build());

        // A 1 ms animation with no completion callback acts as a near-instant jump.
        huaweiMap.animateCamera(cameraUpdate,
                1,
                null);
    }

    /**
     * Valid only while huaweiMap is assigned. After deactivate() the listener is null and the fix
     * only moves the camera.
     */
    private void applyLocation(Location location) {
        if (locationListener != null) {
            locationListener.onLocationChanged(location);
        }
        LogUtil.d("changeLocation: " + location);
        double lat = location.getLatitude();
        double log = location.getLongitude();
        moveCamera(new LatLng(lat, log));
    }

    private void updateRunData(Location location) {
        final float accuracy = location.getAccuracy();
        final double lat = location.getLatitude();
        final double log = location.getLongitude();
        final float speed = location.getSpeed();
        // The presenter receives accuracy, coordinates and speed taken from one fix.
        presenter.updateLocation(accuracy, lat, log, true);
        presenter.updateSpeed(speed);
    }

    private void onNewLocation(Location location) {
        if (location == null) {
            return;
        }

        applyLocation(location);
        updateRunData(location);
    }

    private void removeLocationUpdates() {
        LogUtil.d("removeLocationUpdates");
        locationClient.removeLocationUpdates(locationCallback);
    }

    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        LogUtil.d("requestLocationUpdates");
        // A 2000 ms interval at high accuracy, about one fix every 2 seconds.
        LocationRequest locationRequest = LocationRequest.create()
                .setInterval(2000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Results arrive on the main looper, so the map and the presenter are called on the UI
        // thread.
        locationClient.requestLocationUpdates(locationRequest,
                locationCallback, Looper.getMainLooper());
    }

    @Override
    public void moveMapCamera(double lat, double log) {
        // Unlike the Google activity, this moves the camera without logging.
        moveCamera(new LatLng(lat, log));
    }

    @Override
    public void drawRunPath(
            double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        LatLng startLatLng = new LatLng(startLatitude, startLongitude);
        LatLng endLatLng = new LatLng(endLatitude, endLongitude);
        // Adds one separate two-point geodesic segment 8 dp wide per call; a route is built from
        // many such segments.
        huaweiMap.addPolyline(new PolylineOptions()
                .add(startLatLng, endLatLng)
                .width(DensityUtils.dp2px(this, 8))
                .geodesic(true)
                .color(ContextCompat.getColor(this, R.color.color_run_path_color)));
    }

    @Override
    protected void showRunResult() {
        // Passes 2 to the presenter, where the Google activity passes 1.
        presenter.showRunResult(this, 2);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        LogUtil.d("activate");
        this.locationListener = listener;

        // The cached fix goes only to the map, not to updateRunData, so it places the dot and
        // camera without counting toward run data.
        locationClient.getLastLocation()
                .addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(Task<Location> task) {
                        // A failed lookup has no result to read.
                        Location location = task.isSuccessful() ? task.getResult() : null;
                        if (location != null) {
                            applyLocation(location);
                        }
                    }
                });

        requestLocationUpdates();
    }

    @Override
    public void deactivate() {
        // Clearing the listener before removing updates stops any fix still in flight from
        // reaching the map's dot.
        locationListener = null;
        removeLocationUpdates();
    }

    @Override
    public void onLocationPaused() {
        // Only the updates stop; the listener stays, so onLocationRetry() resumes feeding the dot.
        removeLocationUpdates();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        huaweiMapView.setVisibility(View.VISIBLE);

        // Null on first launch; otherwise it is the nested bundle stored in onSaveInstanceState.
        final Bundle mapViewSavedInstanceState = savedInstanceState != null ?
                savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY) : null;
        huaweiMapView.onCreate(mapViewSavedInstanceState);
        huaweiMapView.getMapAsync(this);

        // activate() uses this client, and the map calls activate() only after setLocationSource
        // in onMapReady.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view needs each lifecycle event forwarded; here destroy reaches it after
        // super.onDestroy().
        huaweiMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        huaweiMapView.onLowMemory();
    }

    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        this.huaweiMap = huaweiMap;
        // Hides the built-in zoom, compass and my-location buttons but keeps the location layer
        // on. setLocationSource then makes the map call activate().
        huaweiMap.setMapType(HuaweiMap.MAP_TYPE_NORMAL);
        this.huaweiMap.getUiSettings().setZoomControlsEnabled(false);
        this.huaweiMap.getUiSettings().setCompassEnabled(false);
        this.huaweiMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.huaweiMap.setMyLocationEnabled(true);
        this.huaweiMap.setLocationSource(this);
    }

    @Override
    protected void onPause() {
        huaweiMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        huaweiMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reuses an existing nested bundle or attaches a new one before the map view writes into
        // it.
        Bundle mapViewSavedInstanceState = outState.getBundle(MAP_VIEW_BUNDLE_KEY);
        if (mapViewSavedInstanceState == null) {
            mapViewSavedInstanceState = new Bundle();
            outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewSavedInstanceState);
        }
        huaweiMapView.onSaveInstanceState(mapViewSavedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        huaweiMapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        huaweiMapView.onStop();
    }

    @Override
    public void onLocationRetry() {
        // Restarts updates with the same callback and request settings.
        requestLocationUpdates();
    }
}
