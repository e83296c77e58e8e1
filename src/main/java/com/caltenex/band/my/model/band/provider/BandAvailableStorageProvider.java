package com.caltenex.band.my.model.band.provider;

import bc.c_2;

import jc.f_2;

public class BandAvailableStorageProvider {

    private BandAvailableStorageProvider() {

    }

    public static void saveAvailableStorage(int availableStorage) {
        f_2.b("saveAvailableStorage: " + availableStorage);
        c_2.d().k("band_available_storage", availableStorage);
    }

    public static int getAvailableStorage() {
        // Returns 0 when nothing is saved or after delete(), so hasAvailableStorage() then reports
        // false.
        return c_2.d().e("band_available_storage", 0);
    }

    public static boolean hasAvailableStorage() {
        return getAvailableStorage() > 0;
    }

    public static void delete() {
        c_2.d().o("band_available_storage");
    }
}
