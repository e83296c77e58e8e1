package manager;

import com.caltenex.band.my.ble.band.utils.BandAddressHolder;

/**
 * The band the app is connected to.
 */
public final class BandManager {

    private static final BandManager INSTANCE = new BandManager();

    private BandManager() {
    }

    public static BandManager getInstance() {
        return INSTANCE;
    }

    /** The connected band's address, or null when no band is connected. */
    public String getCurrentBand() {
        return BandAddressHolder.getInstance().getAddress();
    }
}
