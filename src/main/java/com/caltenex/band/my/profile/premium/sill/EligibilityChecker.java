/*
 * Whether this device may be offered premium at all: only where the app store's billing is
 * present to sell it.
 */
package com.caltenex.band.my.profile.premium.sill;

import stub.billing.StoreBilling;

public final class EligibilityChecker {
    private static final EligibilityChecker INSTANCE = new EligibilityChecker();

    private EligibilityChecker() {
    }

    public static EligibilityChecker getInstance() {
        return INSTANCE;
    }

    public boolean isEligible() {
        return StoreBilling.store() != null;
    }
}
