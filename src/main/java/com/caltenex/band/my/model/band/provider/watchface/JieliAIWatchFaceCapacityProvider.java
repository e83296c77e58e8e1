/*
 * Caches the watch-face storage size in KB that a band reported, tagged with the band address that
 * was current when it was saved. All access is synchronized on the class.
 */
package com.caltenex.band.my.model.band.provider.watchface;

import com.caltenex.band.my.ble.band.utils.BandAddressHolder;

public final class JieliAIWatchFaceCapacityProvider {
    private static String reportedAddress;
    private static int availableSizeKb;

    private JieliAIWatchFaceCapacityProvider() {
    }

    public static synchronized void clear() {
        reportedAddress = null;
        availableSizeKb = 0;
    }

    public static synchronized int getAvailableSizeKb() {
        String address = BandAddressHolder.getInstance().getAddress();
        // A value saved for another band is never returned; an empty or null current address also
        // gives 0.
        if (address == null || address.isEmpty() || !address.equals(reportedAddress)) {
            return 0;
        }
        return availableSizeKb;
    }

    public static synchronized void saveAvailableSizeKb(int availableSizeKb) {
        JieliAIWatchFaceCapacityProvider.reportedAddress =
                BandAddressHolder.getInstance().getAddress();
        // Negative reports are stored as 0, for example -5 becomes 0.
        JieliAIWatchFaceCapacityProvider.availableSizeKb = Math.max(availableSizeKb, 0);
    }
}
