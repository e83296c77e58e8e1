package watchface;

import com.caltenex.band.my.model.band.provider.BandAvailableStorageProvider;
import com.caltenex.ble.conn.bean.CRPWatchFaceScreenInfo;
import com.caltenex.ble.conn.type.CRPWatchFaceType;

import store.AppSettings;

/**
 * What the app knows of the band's watch faces, kept in the app settings: the screen size (once
 * the band has told it), the free space, the photo display mode and each face's time style.
 */
public final class WatchFaceConfig {

    private WatchFaceConfig() {
    }

    /** The band's screen, or null while the band has never told it. */
    public static CRPWatchFaceScreenInfo getScreenInfo() {
        int width = AppSettings.getInstance().getInt("watch_face_screen_width", 0);
        if (width <= 0) return null;
        return new CRPWatchFaceScreenInfo(width,
                AppSettings.getInstance().getInt("watch_face_screen_height", 0),
                AppSettings.getInstance().getInt("watch_face_screen_corner_radius", 0));
    }

    public static void saveScreenInfo(CRPWatchFaceScreenInfo screenInfo) {
        AppSettings.getInstance().putInt("watch_face_screen_width", screenInfo.getWidth());
        AppSettings.getInstance().putInt("watch_face_screen_height", screenInfo.getHeight());
        AppSettings.getInstance().putInt("watch_face_screen_corner_radius",
                screenInfo.getCornerRadius());
    }

    /** kB. */
    public static int getFreeSpace() {
        return BandAvailableStorageProvider.getAvailableStorage();
    }

    public static int getDisplayMode() {
        return AppSettings.getInstance().getInt("watch_face_display_mode", 0);
    }

    public static void saveDisplayMode(int displayMode) {
        AppSettings.getInstance().putInt("watch_face_display_mode", displayMode);
    }

    /** The time style of the face, or -1 while none is saved. */
    public static int getWatchFaceStyle(CRPWatchFaceType type) {
        return AppSettings.getInstance().getInt("watch_face_time_style_" + type.name(), -1);
    }

    public static void saveWatchFaceStyle(CRPWatchFaceType type, Integer timeStyle) {
        AppSettings.getInstance().putInt("watch_face_time_style_" + type.name(), timeStyle);
    }
}
