/*
 * Stand-in for Google's map location source (play-services-maps): the map activates it with a
 * listener for the my-location layer.
 */
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
