/*
 * Stand-in for Huawei's map location source (com.huawei.hms.maps, not served
 * here): the map activates it with a listener for the my-location layer.
 */
package com.huawei.hms.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
