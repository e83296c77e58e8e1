/*
 * Singleton that mirrors the band's connection into BandAddressHolder. The constructor registers
 * the listener and then syncs once with the current state, so the holder is correct even when the
 * band connected before the instance was created.
 */
package connection;

import com.caltenex.band.my.ble.band.utils.BandAddressHolder;

import stub.band.Band;

/**
 * The connection to the band; keeps the connected band's address in BandAddressHolder, none while
 * disconnected.
 */
public final class BandConnectionManager {

    private static final BandConnectionManager INSTANCE = new BandConnectionManager();

    private BandConnectionManager() {
        Band.get().setConnectionListener(this::onConnectionChanged);
        onConnectionChanged(Band.get().isConnected());
    }

    private void onConnectionChanged(boolean connected) {
        // The address is cleared to null on disconnect.
        BandAddressHolder.getInstance().setAddress(connected ? Band.get().getAddress() : null);
    }

    public static BandConnectionManager getInstance() {
        return INSTANCE;
    }

    public boolean isDisconnected() {
        // Asks Band directly, not the holder.
        return !Band.get().isConnected();
    }
}
