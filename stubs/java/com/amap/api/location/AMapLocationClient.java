/*
 * Stand-in for AMap's location client (com.amap.api.location, not served here). It takes the
 * fixes of the phone's GPS provider (LocationManager) and hands each on as an AMapLocation with
 * error code 0; while the GPS provider is off it reports error 12 instead.
 */
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class AMapLocationClient {

    private final LocationManager locationManager;

    private AMapLocationListener listener;

    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (listener != null) listener.onLocationChanged(new AMapLocation(location, 0, "success"));
        }

        @Override
        public void onProviderDisabled(String provider) {
            reportGpsOff();
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            reportGpsOff();
        }
        // Updates keep coming at the option's interval until stopLocation, even when
        // setOnceLocation(true) was set. In AMap, a once-location option stops the client after
        // one fix.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, gpsListener,
                Looper.getMainLooper());
    }

    public void stopLocation() {
        locationManager.removeUpdates(gpsListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void reportGpsOff() {
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(new Location(LocationManager.GPS_PROVIDER), 12, "GPS is off"));
        }
    }
}
