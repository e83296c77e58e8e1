/*
 * Shows the run on the AMap map view and feeds AMap location fixes into the shared presenter.
 * onCreate binds the map, creates the location client and turns on the my-location layer with this
 * class as its LocationSource, so the map calls activate(), which starts continuous fixes every 2
 * s. Each successful fix goes to the map's callback, moving the position marker, and to the
 * presenter as a recorded point and a speed. The base class pauses and resumes positioning through
 * stopLocating and restartLocating, and each drawPolyline call adds one track segment.
 */
package com.caltenex.band.my.view.activity.map;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import log.LogUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.caltenex.band.dafit.R;

import com.dravelio.dafit.module.common.utils.DensityUtils;

public class AMapRunActivity extends BaseMapRunActivity implements LocationSource, AMapLocationListener {

    /**
     * Map taken from aMapView in onCreate; the setup and drawing methods here assume onCreate has
     * already assigned it.
     */
    private AMap aMap;

    /**
     * Callback the map hands over in activate(); while it is null, fixes are still recorded but
     * the marker does not move.
     */
    private OnLocationChangedListener locationChangedListener;
    /**
     * Client that produces fixes; created in onCreate, destroyed and nulled by deactivate() and
     * onDestroy, and recreated on demand by startLocating.
     */
    private AMapLocationClient locationClient;

    private void notifyLocationChanged(AMapLocation aMapLocation) {
        if (locationChangedListener != null) {
            locationChangedListener.onLocationChanged(aMapLocation);
        }
    }

    /**
     * Copies accuracy, coordinates and speed from one fix into the presenter; reached only from
     * onLocationChanged after the error code check passed.
     */
    private void recordLocation(AMapLocation aMapLocation) {
        float accuracy = aMapLocation.getAccuracy();
        double latitude = aMapLocation.getLatitude();
        double longitude = aMapLocation.getLongitude();
        float speed = aMapLocation.getSpeed();
        presenter.recordPoint(accuracy, latitude, longitude, false);
        presenter.updateSpeed(speed);
    }

    private void setupMyLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        myLocationStyle.myLocationType(2);
        myLocationStyle.showMyLocation(true);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point_0);
        myLocationStyle.myLocationIcon(bitmapDescriptor);
        // Fully transparent stroke and fill hide the accuracy circle, leaving only the custom
        // icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);

        // Enabling the layer on the next line is what makes the map call activate() on this
        // source, so the source must be set first.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
    }

    private void setupMapUi() {
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        // Initial zoom of 16, applied before any fix arrives.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
    }

    private void startLocating() {
        // Asks for continuous, high-accuracy, sport-purpose fixes every 2000 ms, without address
        // lookup and with mock locations rejected.
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        aMapLocationClientOption.setNeedAddress(false);
        aMapLocationClientOption.setOnceLocation(false);
        aMapLocationClientOption.setMockEnable(false);
        aMapLocationClientOption.setInterval(2 * 1000);

        // deactivate() destroys the client, so a later activate() or restart creates a new one.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationListener(this);
        }
        locationClient.setLocationOption(aMapLocationClientOption);
        // Stopping before starting lets this one method serve both the first start and a restart
        // after a pause, with the new option applied either way.
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    @Override
    protected void showRunResult() {
        // Opens the result screen; the base onStopRun calls this just before finish().
        presenter.openRunResult(this, 0);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The callback is stored before starting so that the very first fix can already reach the
        // map.
        locationChangedListener = onLocationChangedListener;
        startLocating();
    }

    @Override
    public void deactivate() {
        // Clearing the callback first keeps late fixes away from the map while the client is torn
        // down.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // super.onCreate has already inflated the layout and bound aMapView, so the view can be
        // shown and receive its lifecycle call here.
        aMapView.setVisibility(View.VISIBLE);
        aMapView.onCreate(savedInstanceState);

        // Created before setupMyLocation, so the activate() that enabling the layer triggers finds
        // this client and reuses it.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);

        aMap = aMapView.getMap();

        setupMapUi();
        setupMyLocation();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs the base teardown before the map view and client go; the client may
        // already be null if deactivate() ran.
        super.onDestroy();
        aMapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            LogUtil.e("aMapLocation is null");
            return;
        }

        // Only error code 0 counts as a usable fix; any other code is logged, so failed fixes
        // neither move the marker nor add track points.
        if (aMapLocation.getErrorCode() == 0) {
            notifyLocationChanged(aMapLocation);
            recordLocation(aMapLocation);
        } else {
            String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
            LogUtil.e(errText);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView needs the activity lifecycle forwarded; onResume and onSaveInstanceState below
        // do the same.
        aMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        aMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        aMapView.onSaveInstanceState(outState);
    }

    @Override
    public void stopLocating() {
        // Replaces the base version, so pausing here only stops the client and keeps it for
        // restartLocating; onLocationPaused is not called.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void restartLocating() {
        // Reuses startLocating, which recreates the client if deactivate() destroyed it.
        startLocating();
    }

    @Override
    public void onMapCoordinate(double latitude, double longitude) {
    }

    @Override
    public void drawPolyline(double lastLatitude, double lastLongitude, double latitude,
                      double longitude) {
        // Each call adds a separate two-point geodesic polyline, 8 dp converted to pixels, from
        // the previous point to the new one; the track is built from these segments.
        LatLng lastLatLng = new LatLng(lastLatitude, lastLongitude);
        LatLng latLng = new LatLng(latitude, longitude);

        aMap.addPolyline(new PolylineOptions()
                .add(lastLatLng, latLng)
                .width(DensityUtils.dp2px(this, 8.0F))
                .setDottedLine(false)
                .geodesic(true)
                .color(ContextCompat.getColor(this, R.color.color_run_path_color)));
    }
}
