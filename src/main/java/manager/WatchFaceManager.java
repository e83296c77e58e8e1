package manager;

import com.caltenex.band.my.model.band.provider.BandAvailableStorageProvider;
import com.caltenex.band.my.model.band.provider.BandBatteryProvider;
import com.caltenex.ble.conn.type.CRPWatchFaceType;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import stub.band.Band;
import watchface.WatchFaceConfig;

/**
 * The watch-face commands to the band: asking its screen, free space and battery, setting a
 * face's time style and sending a face's files.
 */
public final class WatchFaceManager {

    private static final WatchFaceManager INSTANCE = new WatchFaceManager();

    private WatchFaceManager() {
    }

    public static WatchFaceManager getInstance() {
        return INSTANCE;
    }

    /** Saves what the band tells while it is connected. */
    public void queryWatchFaceInfo() {
        Band band = Band.get();
        if (!band.isConnected()) return;
        WatchFaceConfig.saveScreenInfo(band.getScreenInfo());
        BandAvailableStorageProvider.saveAvailableStorage(band.getFreeSpaceKb());
        BandBatteryProvider.saveBattery(band.getBattery());
    }

    public void setWatchFaceStyle(CRPWatchFaceType type, Integer timeStyle) {
        Band.get().setSetting(type.name() + "_time_style", timeStyle);
    }

    public void setDisplayMode(int displayMode) {
        Band.get().setSetting("photo_display_mode", displayMode);
    }

    public void sendFile(String name, byte[] data, Band.TransferListener listener) {
        Band.get().sendFile(name, data, listener);
    }

    public void sendFile(File file, Band.TransferListener listener) throws IOException {
        sendFile(file.getName(), Files.readAllBytes(file.toPath()), listener);
    }
}
