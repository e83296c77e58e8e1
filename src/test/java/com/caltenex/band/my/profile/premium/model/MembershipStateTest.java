/*
 * Checks MembershipState's access, cancellation and same-session rules against a fixed clock NOW
 * in milliseconds, so no result depends on the real time. Each state gets session 3 and a record
 * whose accessUntil is the given millisecond time cut to seconds.
 */
package com.caltenex.band.my.profile.premium.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MembershipStateTest {
    private static final long NOW = 1_800_000_000_000L;

    private static MembershipState state(MembershipState.Phase phase, String user,
                                         MembershipInfo.Status status, long untilMillis, boolean renews) {
        MembershipInfo info = new MembershipInfo();
        info.status = status;
        // Integer division drops the millisecond part, so NOW - 1000 becomes exactly one whole
        // second before NOW and that record has already run out.
        info.accessUntil = untilMillis / 1000;
        info.autoRenew = renews;
        return new MembershipState(phase, user, 3, null, info);
    }

    @Test
    public void accessNeedsAReadyActiveOrGraceMembershipThatHasNotRunOut() {
        // One minute ahead, which stays after NOW even at second precision.
        long later = NOW + 60_000;
        assertTrue(state(MembershipState.Phase.READY, "u", MembershipInfo.Status.ACTIVE, later, true).hasPremiumAccess(NOW));
        assertTrue(state(MembershipState.Phase.READY, "u", MembershipInfo.Status.GRACE, later, true).hasPremiumAccess(NOW));
        // Each failing case changes one condition from a passing case: an end already passed,
        // EXPIRED status, the LOADING phase, or a null user.
        assertFalse(state(MembershipState.Phase.READY, "u", MembershipInfo.Status.ACTIVE, NOW - 1000, true).hasPremiumAccess(NOW));
        assertFalse(state(MembershipState.Phase.READY, "u", MembershipInfo.Status.EXPIRED, later, true).hasPremiumAccess(NOW));
        assertFalse(state(MembershipState.Phase.LOADING, "u", MembershipInfo.Status.ACTIVE, later, true).hasPremiumAccess(NOW));
        assertFalse(state(MembershipState.Phase.READY, null, MembershipInfo.Status.ACTIVE, later, true).hasPremiumAccess(NOW));
    }

    @Test
    public void cancelledButActiveIsAnActiveMembershipThatDoesNotRenew() {
        long later = NOW + 60_000;
        assertTrue(state(MembershipState.Phase.READY, "u", MembershipInfo.Status.ACTIVE, later, false).isCancelledButActive(NOW));
        assertFalse(state(MembershipState.Phase.READY, "u", MembershipInfo.Status.ACTIVE, later, true).isCancelledButActive(NOW));
        // GRACE without renewal is not cancelled-but-active, so only ACTIVE counts.
        assertFalse(state(MembershipState.Phase.READY, "u", MembershipInfo.Status.GRACE, later, false).isCancelledButActive(NOW));
    }

    @Test
    public void snapshotsBelongTogetherForTheSameUserAndSession() {
        // a has user u and session 3. belongsTo is expected to ignore phase and record, as the
        // LOADING snapshot with a null record shows, but it fails for another session, another
        // user or null.
        MembershipState a = state(MembershipState.Phase.READY, "u", MembershipInfo.Status.NONE, 0, false);
        assertTrue(a.belongsTo(new MembershipState(MembershipState.Phase.LOADING, "u", 3, null, null)));
        assertFalse(a.belongsTo(new MembershipState(MembershipState.Phase.READY, "u", 4, null, null)));
        assertFalse(a.belongsTo(new MembershipState(MembershipState.Phase.READY, "v", 3, null, null)));
        assertFalse(a.belongsTo(null));
    }
}
