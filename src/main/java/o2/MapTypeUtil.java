package o2;

import bc.c_2;

/**
 * The map that the runs use, kept in the app settings: 1 AMap, 3 Huawei, anything else Google.
 */
public final class MapTypeUtil {

    private MapTypeUtil() {
    }

    public static int getMapType() {
        return c_2.d().e("map_type", 0);
    }
}
