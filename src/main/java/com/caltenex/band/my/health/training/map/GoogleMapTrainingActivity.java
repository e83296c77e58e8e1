/*
 * Shows a Google map during a training session, feeds it device positions from the fused location
 * provider and draws the route. Every activity lifecycle call is forwarded to the map view, and
 * the map's state is saved under "MapViewBundleKey". When the map is ready, this activity becomes
 * its LocationSource, so the map calls activate and deactivate, which start and stop location
 * updates. Each update passes through a weakly held callback to handleLocation. That method gives
 * the fix to the map's listener, recenters the camera and hands a GpsLocation to the presenter.
 */
package com.caltenex.band.my.health.training.map;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.model.gps.GpsLocation;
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

import com.dravelio.dafit.module.common.utils.DensityUtils;

import java.lang.ref.WeakReference;

import log.LogUtil;

public class GoogleMapTrainingActivity extends BaseMapTrainingActivity
        implements OnMapReadyCallback, LocationSource {

  private GoogleMap googleMap;
  /**
   * Set by the map in activate and cleared in deactivate; notifyLocationChanged calls it without a
   * null check.
   */
  private OnLocationChangedListener locationChangedListener;
  /**
   * Created with the activity and reused for every request and removal. Because it is the same
   * object, removeLocationUpdates can match the request made earlier.
   */
  private WeakLocationCallback locationCallback = new WeakLocationCallback(this);

  @Override
  public void onLocationPermissionGranted() {
    // Updates can be started both here and from activate; each start issues a request with the
    // same callback object.
    startLocationUpdates();
  }

  @Override
  public int getMapType() {
    return GoogleMap.MAP_TYPE_NORMAL;
  }

  @Override
  public void activate(OnLocationChangedListener onLocationChangedListener) {
    LogUtil.log("activate");
    this.locationChangedListener = onLocationChangedListener;
    startLocationUpdates();
  }

  @Override
  public void deactivate() {
    locationChangedListener = null;
    stopLocationUpdates();
  }

  @Override
  public void stopLocationTracking() {
    stopLocationUpdates();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    googleMapView.setVisibility(View.VISIBLE);
    Bundle mapViewBundle = null;
    if (savedInstanceState != null) {
      // Reads back the map state that onSaveInstanceState wrote under the same key. It stays null
      // on a first launch.
      mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey");
    }
    googleMapView.onCreate(mapViewBundle);
    // onMapReady runs later, and googleMap stays null until then. drawPathSegment and moveCamera
    // depend on that callback having already run.
    googleMapView.getMapAsync(this);
  }

  @Override
  protected void onDestroy() {
    // The map view is torn down before the activity, which reverses the setup order, where super
    // runs first.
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

    configureMap();

    // Set after configureMap has turned on the location layer. From here on, the map drives
    // activate and deactivate.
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

    // Reuses a bundle already stored under the key, or creates and attaches a new one, so the
    // map's state ends up inside outState.
    Bundle mapViewSaveState = outState.getBundle("MapViewBundleKey");
    if (mapViewSaveState == null) {
      mapViewSaveState = new Bundle();
      outState.putBundle("MapViewBundleKey", mapViewSaveState);
    }
    googleMapView.onSaveInstanceState(mapViewSaveState);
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
  public void drawPathSegment(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude) {
    LatLng from = new LatLng(fromLatitude, fromLongitude);
    LatLng to = new LatLng(toLatitude, toLongitude);

    // Each call adds its own two-point polyline, 8 dp wide, drawn geodesically so the line follows
    // the shortest path on the globe.
    googleMap.addPolyline(new PolylineOptions().add(from, to)
            .width(DensityUtils.dp2px(this, 8.0F))
            .geodesic(true)
            .color(ContextCompat.getColor(this, R.color.color_gps_training_path)));
  }

  @Override
  public void moveCamera(double latitude, double longitude) {
    LatLng target = new LatLng(latitude, longitude);
    animateCameraTo(target);
  }

  private void animateCameraTo(LatLng target) {
    // Zoom level 16, bearing 0 so north points up, tilt 25 degrees.
    CameraPosition cameraPosition = new CameraPosition.Builder().
            target(target)
            .zoom(16)
            .bearing(0)
            .tilt(25)
            .build();

    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
    // A 1 ms duration with no callback makes the camera jump almost at once.
    googleMap.animateCamera(cameraUpdate, 1, null);
  }

  private void notifyLocationChanged(Location location) {
    // The raw Location goes to the map listener first, so the location dot updates before the
    // camera follows.
    locationChangedListener.onLocationChanged(location);

    double latitude = location.getLatitude();
    double longitude = location.getLongitude();
    LatLng newLatLng = new LatLng(latitude, longitude);

    animateCameraTo(newLatLng);
  }

  private void recordGpsLocation(Location location) {
    // Copies accuracy, coordinates, speed and altitude from the fix and hands the result to the
    // presenter.
    GpsLocation gpsLocation = new GpsLocation(true);
    gpsLocation.setAccuracy(location.getAccuracy());
    gpsLocation.setLatitude(location.getLatitude());
    gpsLocation.setLongitude(location.getLongitude());
    gpsLocation.setSpeed(location.getSpeed());
    gpsLocation.setAltitude(location.getAltitude());

    presenter.onGpsLocationChanged(gpsLocation);
  }

  private void handleLocation(Location location) {
    // Null fixes are skipped, so neither the camera nor the presenter sees them.
    if (location == null) {
      return;
    }

    notifyLocationChanged(location);
    recordGpsLocation(location);
  }

  private void stopLocationUpdates() {
    FusedLocationProviderClient fusedLocationPC = LocationServices.getFusedLocationProviderClient(this);
    // Removal is matched on the shared callback object, not on the request.
    fusedLocationPC.removeLocationUpdates(locationCallback);
  }

  @SuppressLint("MissingPermission")
  private void startLocationUpdates() {
    LogUtil.log("requestLocationUpdates");

    // Asks for high-accuracy fixes at a 2000 ms interval, that is, about one every 2 s.
    LocationRequest locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(2000);

    FusedLocationProviderClient fusedLocationPC = LocationServices.getFusedLocationProviderClient(GoogleMapTrainingActivity.this);

    // The last known fix only recenters the map and feeds the listener; it is never passed to the
    // presenter.
    fusedLocationPC.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
      @Override
      public void onComplete(@NonNull Task<Location> task) {
        // Without Google Play services the task fails and has no result.
        Location result = task.isSuccessful() ? task.getResult() : null;
        if (result != null) {
          notifyLocationChanged(result);
        }
      }
    });
    // Results are delivered on the main looper, so handleLocation and the map calls run on the UI
    // thread.
    fusedLocationPC.requestLocationUpdates(locationRequest, locationCallback, getMainLooper());
  }

  @SuppressLint("MissingPermission")
  private void configureMap() {
    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    googleMap.getUiSettings().setZoomControlsEnabled(false);
    googleMap.getUiSettings().setCompassEnabled(false);
    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    // Turns on the location layer, which the source set in onMapReady then feeds through activate.
    googleMap.setMyLocationEnabled(true);
  }

  // Holds the activity weakly so the registered callback does not leak it.
  static class WeakLocationCallback extends LocationCallback {

    private WeakReference<GoogleMapTrainingActivity> activityRef;

    public WeakLocationCallback(GoogleMapTrainingActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
      super.onLocationResult(locationResult);
      // The weak reference lets the activity be collected while this callback is still registered.
      GoogleMapTrainingActivity activity = activityRef.get();
      LogUtil.log("onLocationResult");
      // One result can carry several fixes; each is handled in the order delivered.
      for (Location location : locationResult.getLocations()) {
        activity.handleLocation(location);
      }
    }
  }
}
