/*
 * Stand-in for AMap's location listener (com.amap.api.location, not served here).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
