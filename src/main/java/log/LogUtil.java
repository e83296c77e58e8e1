package log;

import android.util.Log;

/**
 * Log of the training and run screens under the tag "Training".
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String message) {
        Log.d("Training", message);
    }

    public static void d(String message) {
        Log.d("Training", message);
    }

    public static void e(String message) {
        Log.e("Training", message);
    }
}
