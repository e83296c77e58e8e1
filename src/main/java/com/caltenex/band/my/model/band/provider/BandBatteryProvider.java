package com.caltenex.band.my.model.band.provider;

import store.AppSettings;

/**
 * The band's battery level in percent, as last reported, kept in the app settings.
 */
public class BandBatteryProvider {

    /** Below this level the band takes no file transfer. */
    private static final int OTA_LOW_BATTERY = 20;

    private BandBatteryProvider() {

    }

    public static void saveBattery(int battery) {
        AppSettings.getInstance().putInt("band_battery", battery);
    }

    public static boolean isOtaLowBattery() {
        return AppSettings.getInstance().getInt("band_battery", 100) < OTA_LOW_BATTERY;
    }
}
