package com.caltenex.band.my.model.band.provider;

import store.AppSettings;

/**
 * The unit system that the band shows, kept in the app settings: 0 metric, 1 imperial.
 */
public class BandUnitSystemProvider {

    private static final int IMPERIAL_SYSTEM = 1;

    private BandUnitSystemProvider() {

    }

    public static int getUnitSystem() {
        return AppSettings.getInstance().getInt("band_unit_system", 0);
    }

    public static boolean isImperialSystem() {
        return getUnitSystem() == IMPERIAL_SYSTEM;
    }
}
