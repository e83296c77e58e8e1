/*
 * Stand-in for Huawei's camera update (com.huawei.hms.maps, not served
 * here): the camera position to move to.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
