/*
 * Holds an email recovery ticket whose lifetime is measured on the monotonic nanoTime clock from
 * construction. validTicket returns the ticket only while it is unexpired and not invalidated, and
 * it clears the ticket once it expires.
 */
package com.caltenex.band.my.profile.account.model;

import java.util.concurrent.TimeUnit;

/**
 * 邮箱恢复凭证：有效期最长 600 秒，过期或调用 invalidate 后清除。
 */
public final class RecoveryProof {

    public final String email;

    public final long generation;

    private final long validForNanos;
    private final long createdAtNanos = System.nanoTime();
    private String ticket;

    public RecoveryProof(String email, String ticket, long validSeconds, long generation) {
        this.email = email;
        this.ticket = ticket;
        this.generation = generation;
        // validSeconds is clamped to the range 0 to 600. For example, 900 becomes 600 seconds, and
        // -5 becomes 0, which expires the ticket on the first check.
        this.validForNanos = TimeUnit.SECONDS.toNanos(Math.max(0L, Math.min(600L, validSeconds)));
    }

    public synchronized void invalidate() {
        ticket = null;
    }

    public synchronized String validTicket() {
        if (ticket == null) {
            return null;
        }
        if (System.nanoTime() - createdAtNanos >= validForNanos) {
            ticket = null;
            return null;
        }
        return ticket;
    }
}
