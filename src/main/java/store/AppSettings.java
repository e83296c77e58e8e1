/*
 * The app's key-value settings (SharedPreferences "band_settings"). BandApplication gives it the
 * app's context.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences for the whole app; init has to run before getInstance, which returns null
 * until then.
 */
public final class AppSettings {
    private static AppSettings instance;
    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        preferences = context.getSharedPreferences("band_settings", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        // The application context keeps the instance from holding an activity; a later init
        // replaces the instance.
        instance = new AppSettings(context.getApplicationContext());
    }

    public static AppSettings getInstance() {
        return instance;
    }

    public void putInt(String key, int value) {
        // apply saves in the background: the value reads back at once from memory, but may not
        // reach disk if the process dies first.
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
