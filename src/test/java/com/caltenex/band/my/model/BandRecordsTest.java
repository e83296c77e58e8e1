/*
 * Checks three stored band values under Robolectric: the free-storage figure through its has,
 * save, get and delete cycle, the watch-face capacity that is tied to whichever band address is
 * current, and the message-push table that keeps a single row. Each test drives the static
 * providers or the DAO proxy directly, then asserts on what they read back.
 */
package com.caltenex.band.my.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.caltenex.band.my.ble.band.utils.BandAddressHolder;
import com.caltenex.band.my.model.band.provider.BandAvailableStorageProvider;
import com.caltenex.band.my.model.band.provider.watchface.JieliAIWatchFaceCapacityProvider;
import com.caltenex.band.my.model.db.DaoManager;
import com.caltenex.band.my.model.db.MessagePush;
import com.caltenex.band.my.model.db.proxy.BandMessagePushDaoProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The band's stored values: free storage, watch-face capacity per band, the message-push record. */
@RunWith(RobolectricTestRunner.class)
public class BandRecordsTest {

    @Test
    public void availableStorageIsStoredReadBackAndDeleted() {
        // The first check expects no stored value at the start of this test, so any value saved
        // earlier would fail it.
        assertFalse(BandAvailableStorageProvider.hasAvailableStorage());
        BandAvailableStorageProvider.saveAvailableStorage(2048);
        assertEquals(2048, BandAvailableStorageProvider.getAvailableStorage());
        BandAvailableStorageProvider.delete();
        assertFalse(BandAvailableStorageProvider.hasAvailableStorage());
    }

    @Test
    public void watchFaceCapacityIsReturnedOnlyForTheBandThatReportedIt() {
        // Capacity is saved under the address that is current at save time. After switching to a
        // second address, the read must give 0 rather than the 512 saved for the first band.
        BandAddressHolder.getInstance().setAddress("AA:BB:CC:00:00:01");
        JieliAIWatchFaceCapacityProvider.saveAvailableSizeKb(512);
        assertEquals(512, JieliAIWatchFaceCapacityProvider.getAvailableSizeKb());
        BandAddressHolder.getInstance().setAddress("AA:BB:CC:00:00:02");
        assertEquals(0, JieliAIWatchFaceCapacityProvider.getAvailableSizeKb());
        // A negative size saved for the second band still reads back as 0, so a negative figure
        // never shows up as capacity.
        JieliAIWatchFaceCapacityProvider.saveAvailableSizeKb(-5);
        assertEquals(0, JieliAIWatchFaceCapacityProvider.getAvailableSizeKb());
    }

    @Test
    public void messagePushKeepsOneRecordWithIdZero() {
        BandMessagePushDaoProxy proxy = new BandMessagePushDaoProxy();
        assertNull(proxy.get());
        MessagePush first = new MessagePush();
        // The first record carries id 7, yet after a second save the only stored record has id 0
        // and the table count is 1. Saving therefore leaves one row with id 0 and does not add one
        // row per save.
        first.setId(7L);
        proxy.save(first);
        proxy.save(new MessagePush());
        assertEquals(Long.valueOf(0L), proxy.get().getId());
        assertEquals(1L, DaoManager.getInstance().getDaoSession().getMessagePushDao().count());
        // After deleteAll, get returns null again, the same as before anything was saved.
        proxy.deleteAll();
        assertNull(proxy.get());
    }
}
