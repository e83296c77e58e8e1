package util;

import android.content.Context;

/**
 * The application context, set once when the app starts.
 */
public final class AppContextHolder {

    private static Context appContext;

    private AppContextHolder() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
