/*
 * Runs the run-tracking map screen on Google Maps and the Google fused location provider. onCreate
 * shows the Google map view, restores its state and requests the map asynchronously; onMapReady
 * then configures the map and registers the activity as its location source. When the map calls
 * activate(), the last known fix is applied and high-accuracy updates start at a 2 s interval.
 * Each update reaches RunLocationCallback, which hands it to onNewLocation to move the map's
 * location dot, recenter the camera and send accuracy, position and speed to the presenter.
 * deactivate() and onLocationPaused() stop the updates, and onLocationRetry() requests them again.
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
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.ref.WeakReference;

import com.dravelio.dafit.module.common.utils.DensityUtils;

public class GoogleMapRunActivity extends BaseMapRunActivity
        implements OnMapReadyCallback, LocationSource {
    /**
     * Key of the nested bundle that holds the map view's own saved state, kept apart from the
     * activity's keys.
     */
    private static final String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";

    /**
     * Created by the field initializer, before onCreate runs. The same instance is passed both
     * when requesting and when removing updates, because removal needs the callback object that
     * was registered.
     */
    private RunLocationCallback locationCallback = new RunLocationCallback(this);
    private FusedLocationProviderClient locationClient;
    /**
     * Null until onMapReady. moveCamera, drawRunPath and applyLocation dereference it, so they
     * need the map to be ready.
     */
    private GoogleMap googleMap;
    /**
     * Listener the map passes to activate() so it can draw its location dot. It is null before
     * activate() and after deactivate().
     */
    private OnLocationChangedListener locationListener;

    static class RunLocationCallback extends LocationCallback {
        /**
         * Held weakly so a pending or late location callback does not keep the activity reachable;
         * once the activity is collected, results are dropped.
         */
        private WeakReference<GoogleMapRunActivity> activityRef;

        public RunLocationCallback(GoogleMapRunActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onLocationResult(LocationResult result) {
            super.onLocationResult(result);

            GoogleMapRunActivity activity = activityRef.get();
            LogUtil.d("onLocationResult");
            if (activity != null) {
                // onNewLocation returns early if the batch has no last location.
                activity.onNewLocation(result.getLastLocation());
            }
        }
    }

    private void moveCamera(LatLng latLng) {
        // Every move uses the same fixed view: zoom 16, north up (bearing 0) and tilted 25
        // degrees, which replaces any zoom or rotation the user applied.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(16)
                        .bearing(0)
                        .tilt(25)
                        .build());

        // A 1 ms duration makes the move practically immediate, and the null callback means
        // nothing is told when it finishes.
        googleMap.animateCamera(cameraUpdate,
                1,
                null);
    }

    /**
     * Requires googleMap to be set. After deactivate() the listener is null and the fix only moves
     * the camera.
     */
    private void applyLocation(Location location) {
        if (locationListener != null) {
            locationListener.onLocationChanged(location);
        }
        double lat = location.getLatitude();
        double log = location.getLongitude();
        moveCamera(new LatLng(lat, log));
    }

    private void updateRunData(Location location) {
        final float accuracy = location.getAccuracy();
        final double lat = location.getLatitude();
        final double log = location.getLongitude();
        final float speed = location.getSpeed();
        // Accuracy, position and speed all come from the same fix, so the presenter gets one
        // consistent sample per update.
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
        locationClient.removeLocationUpdates(locationCallback);
    }

    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        LogUtil.d("requestLocationUpdates");
        // High accuracy with a 2000 ms interval asks for about one fix every 2 seconds.
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(2000);

        // Using the main looper delivers onLocationResult on the UI thread, where the map and the
        // presenter are called.
        locationClient.requestLocationUpdates(locationRequest,
                locationCallback, Looper.getMainLooper());
    }

    @SuppressLint("MissingPermission")
    private void setupMap() {
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Enabling the my-location layer, together with setLocationSource in onMapReady, is what
        // leads the map to call activate() with its listener.
        googleMap.setMyLocationEnabled(true);
    }

    @Override
    public void moveMapCamera(double lat, double log) {
        LatLng latLng = new LatLng(lat, log);
        LogUtil.d("changeMapCamera: " + latLng);
        moveCamera(latLng);
    }

    @Override
    public void drawRunPath(
            double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        LatLng startLatLng = new LatLng(startLatitude, startLongitude);
        LatLng endLatLng = new LatLng(endLatitude, endLongitude);
        // Each call adds a separate two-point geodesic polyline 8 dp wide, so a whole route
        // appears as many segments drawn one after another.
        googleMap.addPolyline(new PolylineOptions()
                .add(startLatLng, endLatLng)
                .width(DensityUtils.dp2px(this, 8))
                .geodesic(true)
                .color(ContextCompat.getColor(this, R.color.color_run_path_color)));
    }

    @Override
    protected void showRunResult() {
        // This activity passes 1, where the Huawei activity passes 2.
        presenter.showRunResult(this, 1);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void activate(OnLocationChangedListener listener) {
        LogUtil.d("activate");
        this.locationListener = listener;

        // The cached fix, if there is one, shows the dot and centers the camera right away while
        // the first update is awaited. It goes only to the map and not to the presenter, because
        // applyLocation is called without updateRunData.
        locationClient.getLastLocation()
                .addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(Task<Location> task) {
                        // Without Google Play services the task fails and has no result.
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
        // The listener is cleared first, so a fix delivered after this no longer reaches the map's
        // dot.
        locationListener = null;
        removeLocationUpdates();
    }

    @Override
    public void onLocationPaused() {
        // Stops updates but keeps the listener, so after onLocationRetry() new fixes feed the
        // map's dot again.
        removeLocationUpdates();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        googleMapView.setVisibility(View.VISIBLE);

        // Null on first launch; otherwise it is the nested bundle written in onSaveInstanceState.
        final Bundle mapViewSavedInstanceState = savedInstanceState != null ?
                savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY) : null;
        googleMapView.onCreate(mapViewSavedInstanceState);
        googleMapView.getMapAsync(this);

        // The client is used from activate(), which the map calls only after onMapReady has
        // registered this source.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    protected void onDestroy() {
        // The MapView receives each lifecycle event by hand: pause and destroy go to it before
        // super, while start, resume and stop go to it after super.
        googleMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        googleMapView.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        setupMap();
        this.googleMap.setLocationSource(this);
    }

    @Override
    protected void onPause() {
        googleMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        googleMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reuses the nested bundle if super already put one under the key; otherwise it creates
        // one and attaches it before the map writes its state into it.
        Bundle mapViewSavedInstanceState = outState.getBundle(MAP_VIEW_BUNDLE_KEY);
        if (mapViewSavedInstanceState == null) {
            mapViewSavedInstanceState = new Bundle();
            outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewSavedInstanceState);
        }
        googleMapView.onSaveInstanceState(mapViewSavedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        googleMapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        googleMapView.onStop();
    }

    @Override
    public void onLocationRetry() {
        // Requests updates again with the same callback and settings, typically after
        // onLocationPaused().
        requestLocationUpdates();
    }

}
