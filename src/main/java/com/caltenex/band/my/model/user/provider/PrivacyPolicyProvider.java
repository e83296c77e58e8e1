/*
 * Whether the user has agreed to the privacy policy in this run of the app; AccountHelper records
 * the agreement once the user signs in with the box ticked.
 */
package com.caltenex.band.my.model.user.provider;

public final class PrivacyPolicyProvider {
    private static volatile boolean agreed;

    private PrivacyPolicyProvider() {
    }

    public static boolean isAgreePrivacyPolicy() {
        return agreed;
    }

    public static void setAgreePrivacyPolicy(boolean value) {
        agreed = value;
    }
}
