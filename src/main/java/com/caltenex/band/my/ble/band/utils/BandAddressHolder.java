/*
 * The address of the band the app is connected to, or null when none; the band connection sets it.
 */
package com.caltenex.band.my.ble.band.utils;

public final class BandAddressHolder {
    private static final BandAddressHolder INSTANCE = new BandAddressHolder();
    private volatile String address;

    private BandAddressHolder() {
    }

    public static BandAddressHolder getInstance() {
        return INSTANCE;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
