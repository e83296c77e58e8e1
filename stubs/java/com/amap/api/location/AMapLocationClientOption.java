/*
 * Stand-in for AMap's location options (com.amap.api.location, not served here). The client
 * uses the interval; the others are kept.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    private AMapLocationPurpose purpose;

    private AMapLocationMode mode;

    private boolean needAddress;

    private boolean onceLocation;

    private boolean mockEnable;

    long interval = 2000;

    public void setLocationPurpose(AMapLocationPurpose purpose) {
        this.purpose = purpose;
    }

    public void setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public enum AMapLocationPurpose {
        Sport
    }

    /**
     * Only Hight_Accuracy exists here; AMap's own AMapLocationMode also has Battery_Saving and
     * Device_Sensors.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
