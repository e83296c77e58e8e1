package log;

import android.util.Log;

/**
 * Debug log of the training screens under the tag "Training".
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String message) {
        Log.d("Training", message);
    }
}
