/*
 * Debug log of the premium screen under the tag "Premium". A trace session groups the lines of one
 * step (such as loading the prices) under its name and the time since it began.
 */
package com.caltenex.band.my.profile.premium;

import android.os.SystemClock;
import android.util.Log;

final class PremiumLogger {
    private static final String TAG = "Premium";

    private PremiumLogger() {
    }

    static void d(String message) {
        Log.d(TAG, message);
    }

    static TraceSession begin(String name) {
        return new TraceSession(name);
    }

    static final class TraceSession {
        private final String name;
        private final long start = SystemClock.elapsedRealtime();

        private TraceSession(String name) {
            this.name = name;
        }

        void event(String stage, String detail) {
            d(name + " +" + (SystemClock.elapsedRealtime() - start) + "ms " + stage + ": " + detail);
        }

        void result(String outcome, String reason) {
            event("result", outcome + " " + reason);
        }

        void success(String detail) {
            event("success", detail);
        }
    }
}
