/*
 * One snapshot of the membership for the premium screen: the loading phase, the signed-in user
 * (null when signed out) with the session generation it was read for, and the membership once
 * READY. Two snapshots belong together when they are for the same user and session.
 */
package com.caltenex.band.my.profile.premium.model;

import java.util.Objects;

public final class MembershipState {
    public enum Phase {
        LOADING,
        READY,
        ERROR,
        UNAVAILABLE,
        UNKNOWN
    }

    public final Phase phase;
    public final String userId;
    public final long generation;
    public final String displayName;
    public final MembershipInfo membership;

    public MembershipState(Phase phase, String userId, long generation, String displayName,
                           MembershipInfo membership) {
        this.phase = phase;
        this.userId = userId;
        this.generation = generation;
        this.displayName = displayName;
        this.membership = membership;
    }

    public boolean isLoggedIn() {
        return userId != null;
    }

    public boolean belongsTo(MembershipState other) {
        return other != null && Objects.equals(userId, other.userId) && generation == other.generation;
    }

    /** Access needs a READY membership that is ACTIVE or in GRACE and not yet run out. */
    public boolean hasPremiumAccess(long nowMillis) {
        return isLoggedIn() && phase == Phase.READY && membership != null
                && (membership.status == MembershipInfo.Status.ACTIVE
                || membership.status == MembershipInfo.Status.GRACE)
                && membership.accessUntilMillis() > nowMillis;
    }

    /** Still in access, but the subscription will not renew. */
    public boolean isCancelledButActive(long nowMillis) {
        return hasPremiumAccess(nowMillis) && membership.status == MembershipInfo.Status.ACTIVE
                && !membership.autoRenew;
    }
}
