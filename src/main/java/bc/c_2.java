/*
 * The app's key-value settings (SharedPreferences "band_settings"): d() is the instance, k puts an
 * int, e reads one with a default, o removes a key. BandApplication gives it the app's context.
 */
package bc;

import android.content.Context;
import android.content.SharedPreferences;

public final class c_2 {
    private static c_2 instance;
    private final SharedPreferences preferences;

    private c_2(Context context) {
        preferences = context.getSharedPreferences("band_settings", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        instance = new c_2(context.getApplicationContext());
    }

    public static c_2 d() {
        return instance;
    }

    public void k(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int e(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void o(String key) {
        preferences.edit().remove(key).apply();
    }
}
