/*
 * Writes the account screens' debug lines and failures to the Android log under the tag "Account".
 */
package com.caltenex.band.my.profile.account;

import android.util.Log;

public class AccountLogger {
    private static final String TAG = "Account";

    AccountLogger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
