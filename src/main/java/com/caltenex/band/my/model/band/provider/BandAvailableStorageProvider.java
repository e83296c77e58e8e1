/*
 * Keeps one available-storage integer in the shared app settings under a single key, with static
 * calls to save it, read it, check it and delete it.
 */
package com.caltenex.band.my.model.band.provider;

import log.BandLog;

import store.AppSettings;

public class BandAvailableStorageProvider {

    private BandAvailableStorageProvider() {

    }

    public static void saveAvailableStorage(int availableStorage) {
        BandLog.d("saveAvailableStorage: " + availableStorage);
        AppSettings.getInstance().putInt("band_available_storage", availableStorage);
    }

    public static int getAvailableStorage() {
        return AppSettings.getInstance().getInt("band_available_storage", 0);
    }

    public static boolean hasAvailableStorage() {
        // A missing or deleted key reads as 0, so this returns false exactly as it does for a
        // stored zero or negative value.
        return getAvailableStorage() > 0;
    }

    public static void delete() {
        AppSettings.getInstance().remove("band_available_storage");
    }
}
