/*
 * Debug log of the band code under the tag "Band".
 */
package log;

import android.util.Log;

public final class BandLog {
    private BandLog() {
    }

    public static void d(String message) {
        Log.d("Band", message);
    }
}
