/*
 * Keeps the e-mail code flows (registration or password recovery) that pass between the account
 * screens by id, so no e-mail or password travels in an intent. A flow that no screen retains
 * expires after FLOW_TTL_MS. The resend deadline of each e-mail outlives its flows, so a new flow
 * for the same e-mail and kind starts with the code already sent and the wait still running.
 * Removing a flow wipes its password and invalidates its recovery proof. Times are on the
 * elapsedRealtime clock that the screens pass in.
 */
package com.caltenex.band.my.profile.account.helper;

import android.os.SystemClock;

import com.caltenex.band.my.profile.account.model.RecoveryProof;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public final class RecoveryFlowStore {
    /** Wait after a code was sent before another may be asked for. */
    static final long RESEND_INTERVAL_MS = 60_000L;
    static final long FLOW_TTL_MS = 30 * 60_000L;

    private static final Map<String, CodeSendState> flows = new HashMap<>();
    private static final Map<String, CodeSendState> lastSends = new HashMap<>();

    private RecoveryFlowStore() {
    }

    public static synchronized String registration(String email, String password, boolean firstRun) {
        return add(new CodeSendState(email, password, firstRun, false));
    }

    public static synchronized String recovery(String email) {
        return add(new CodeSendState(email, null, false, true));
    }

    private static String add(CodeSendState state) {
        CodeSendState last = lastSends.get(state.key());
        if (last != null) {
            state.codeSent = last.codeSent;
            state.resendAllowedAt = last.resendAllowedAt;
        }
        String id = UUID.randomUUID().toString();
        flows.put(id, state);
        return id;
    }

    public static synchronized CodeSendState get(String id) {
        long now = SystemClock.elapsedRealtime();
        for (Iterator<CodeSendState> it = flows.values().iterator(); it.hasNext(); ) {
            CodeSendState state = it.next();
            if (state.retains == 0 && now - state.createdAt > FLOW_TTL_MS) {
                state.wipe();
                it.remove();
            }
        }
        return id == null ? null : flows.get(id);
    }

    public static synchronized CodeSendState retain(String id) {
        CodeSendState state = get(id);
        if (state != null) state.retains++;
        return state;
    }

    public static synchronized void release(String id) {
        CodeSendState state = flows.get(id);
        if (state != null && state.retains > 0) state.retains--;
    }

    public static synchronized void remove(String id) {
        CodeSendState state = id == null ? null : flows.remove(id);
        if (state != null) state.wipe();
    }

    public static synchronized void clear() {
        for (CodeSendState state : flows.values()) state.wipe();
        flows.clear();
        lastSends.clear();
    }

    public static synchronized void markCodeSent(String id, long now) {
        CodeSendState state = flows.get(id);
        if (state == null) return;
        state.codeSent = true;
        state.resendAllowedAt = now + RESEND_INTERVAL_MS;
        lastSends.put(state.key(), state.copySend());
    }

    public static synchronized void setResendDeadline(String id, long deadline) {
        CodeSendState state = flows.get(id);
        if (state == null) return;
        state.resendAllowedAt = deadline;
        lastSends.put(state.key(), state.copySend());
    }

    /** Ends a recovery flow whose proof was used; false when there is no such flow. */
    public static synchronized boolean completeRecovery(String id) {
        CodeSendState state = flows.get(id);
        if (state == null || !state.isRecovery() || state.proof == null) return false;
        remove(id);
        lastSends.remove(state.key());
        return true;
    }

    public static final class CodeSendState {
        public final String email;
        public volatile String password;
        public final boolean firstRun;
        public volatile boolean codeSent;
        public volatile long resendAllowedAt;
        public volatile RecoveryProof proof;
        private final boolean recovery;
        private final long createdAt = SystemClock.elapsedRealtime();
        private int retains;

        CodeSendState(String email, String password, boolean firstRun, boolean recovery) {
            this.email = email;
            this.password = password;
            this.firstRun = firstRun;
            this.recovery = recovery;
        }

        public boolean isRecovery() {
            return recovery;
        }

        private String key() {
            return (recovery ? "recovery:" : "signup:") + email.toLowerCase();
        }

        private CodeSendState copySend() {
            CodeSendState copy = new CodeSendState(email, null, false, recovery);
            copy.codeSent = codeSent;
            copy.resendAllowedAt = resendAllowedAt;
            return copy;
        }

        private void wipe() {
            password = null;
            if (proof != null) proof.invalidate();
        }
    }
}
