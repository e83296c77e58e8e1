package util;

import store.AppSettings;

/**
 * The map that the runs use, kept in the app settings: 1 AMap, 3 Huawei, anything else Google.
 */
public final class MapTypeUtil {

    private MapTypeUtil() {
    }

    public static int getMapType() {
        return AppSettings.getInstance().getInt("map_type", 0);
    }
}
