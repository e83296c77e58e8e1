/*
 * Stand-in for Huawei's map-ready callback (com.huawei.hms.maps, not served here).
 */
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap huaweiMap);
}
