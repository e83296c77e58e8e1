/*
 * Tests the in-memory store of code flows, each keyed by the string that registration or recovery
 * returns and holding its own send state, password and recovery proof. The tests check that a
 * resend wait outlives removal for the same address and kind, that removal wipes secrets, that
 * only a recovery flow with a proof completes, and that flows expire after FLOW_TTL_MS unless
 * retained. The store is cleared before each test.
 */
package com.caltenex.band.my.profile.account.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.caltenex.band.my.profile.account.model.RecoveryProof;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecoveryFlowStoreTest {

    @Before
    public void clear() {
        RecoveryFlowStore.clear();
    }

    @Test
    public void resendWaitOutlivesTheFlowForTheSameEmailAndKindOnly() {
        String first = RecoveryFlowStore.registration("a@band.example", "secret123", false);
        long now = SystemClock.elapsedRealtime();
        // Removing the first flow keeps its resend wait. A new registration whose address differs
        // only in letter case sees codeSent set and resendAllowedAt equal to the send time plus
        // RESEND_INTERVAL_MS, so the address is matched without regard to case.
        RecoveryFlowStore.markCodeSent(first, now);
        RecoveryFlowStore.remove(first);

        RecoveryFlowStore.CodeSendState again =
                RecoveryFlowStore.get(RecoveryFlowStore.registration("A@band.example", "secret123", false));
        assertTrue(again.codeSent);
        assertEquals(now + RecoveryFlowStore.RESEND_INTERVAL_MS, again.resendAllowedAt);
        // A recovery flow for the same address starts unsent with resendAllowedAt 0, which shows
        // the wait is kept separately for each kind.
        RecoveryFlowStore.CodeSendState recovery = RecoveryFlowStore.get(RecoveryFlowStore.recovery("a@band.example"));
        assertFalse(recovery.codeSent);
        assertEquals(0L, recovery.resendAllowedAt);
    }

    @Test
    public void removingWipesThePasswordAndProof() {
        String registration = RecoveryFlowStore.registration("a@band.example", "secret123", true);
        RecoveryFlowStore.CodeSendState state = RecoveryFlowStore.get(registration);
        String recovery = RecoveryFlowStore.recovery("a@band.example");
        RecoveryProof proof = new RecoveryProof("a@band.example", "ticket", 600, 0);
        RecoveryFlowStore.get(recovery).proof = proof;

        // Removal must null the password held in the state object taken earlier and make the
        // proof's ticket read as null, and the key must then resolve to nothing.
        RecoveryFlowStore.remove(registration);
        RecoveryFlowStore.remove(recovery);
        assertNull(state.password);
        assertNull(proof.validTicket());
        assertNull(RecoveryFlowStore.get(registration));
    }

    @Test
    public void onlyARecoveryFlowWithAProofCompletes() {
        String registration = RecoveryFlowStore.registration("a@band.example", "secret123", false);
        String recovery = RecoveryFlowStore.recovery("a@band.example");
        // A registration key never completes. A recovery key completes only once a proof is set,
        // and completing it removes the flow.
        assertFalse(RecoveryFlowStore.completeRecovery(registration));
        assertFalse(RecoveryFlowStore.completeRecovery(recovery));
        RecoveryFlowStore.get(recovery).proof = new RecoveryProof("a@band.example", "ticket", 600, 0);
        assertTrue(RecoveryFlowStore.completeRecovery(recovery));
        assertNull(RecoveryFlowStore.get(recovery));
    }

    @Test
    public void unretainedFlowsExpireAndRetainedOnesStay() {
        String kept = RecoveryFlowStore.registration("a@band.example", "secret123", false);
        String dropped = RecoveryFlowStore.registration("b@band.example", "secret123", false);
        // retain returns the flow. After the clock moves one millisecond past FLOW_TTL_MS, the
        // unretained flow is gone while the retained one stays; once released, the expired flow is
        // gone as well.
        assertNotNull(RecoveryFlowStore.retain(kept));
        ShadowSystemClock.advanceBy(Duration.ofMillis(RecoveryFlowStore.FLOW_TTL_MS + 1));
        assertNull(RecoveryFlowStore.get(dropped));
        assertNotNull(RecoveryFlowStore.get(kept));
        RecoveryFlowStore.release(kept);
        assertNull(RecoveryFlowStore.get(kept));
    }
}
