/*
 * Debug log of the band code under the tag "Band".
 */
package jc;

import android.util.Log;

public final class f_2 {
    private f_2() {
    }

    public static void b(String message) {
        Log.d("Band", message);
    }
}
