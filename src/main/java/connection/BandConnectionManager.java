package connection;

import stub.band.Band;

/**
 * The connection to the band.
 */
public final class BandConnectionManager {

    private static final BandConnectionManager INSTANCE = new BandConnectionManager();

    private BandConnectionManager() {
    }

    public static BandConnectionManager getInstance() {
        return INSTANCE;
    }

    public boolean isDisconnected() {
        return !Band.get().isConnected();
    }
}
