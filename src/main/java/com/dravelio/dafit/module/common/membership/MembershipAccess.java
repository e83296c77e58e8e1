/*
 * Routes membership queries to one process-wide source installed by initialize; current asks that
 * source for a snapshot, and the two boolean checks compare its status with ACTIVE or EXPIRED.
 */
package com.dravelio.dafit.module.common.membership;

public final class MembershipAccess {
    private static volatile MembershipSource source;

    private MembershipAccess() {
    }

    public static void initialize(MembershipSource source) {
        MembershipAccess.source = source;
    }

    public static MembershipInfo2 current() {
        // Reading the volatile field once keeps the null check and the call on the same source
        // even if initialize runs in the meantime.
        MembershipSource source = MembershipAccess.source;
        if (source == null) {
            // Before initialize, callers get UNKNOWN, so both boolean checks return false.
            return new MembershipInfo2(null, Status.UNKNOWN, 0L);
        }
        return source.current();
    }

    public static boolean hasPremiumAccess() {
        return current().status == Status.ACTIVE;
    }

    public static boolean isExpired() {
        return current().status == Status.EXPIRED;
    }

    public interface MembershipSource {
        MembershipInfo2 current();
    }

    public enum Status {
        SIGNED_OUT,
        UNKNOWN,
        NONE,
        NOT_STARTED,
        ACTIVE,
        EXPIRED
    }

    public static final class MembershipInfo2 {
        public final String userId;
        public final Status status;
        public final long expiresAtMillis;

        public MembershipInfo2(String userId, Status status, long expiresAtMillis) {
            this.userId = userId;
            this.status = status;
            this.expiresAtMillis = expiresAtMillis;
        }
    }
}
