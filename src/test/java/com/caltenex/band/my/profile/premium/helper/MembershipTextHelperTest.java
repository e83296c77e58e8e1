/*
 * Checks the texts MembershipTextHelper builds from a membership record, the billing catalog and a
 * membership state snapshot. Expected texts come from the app's resources, so the checks hold for
 * any locale of the Robolectric context. A fixed two-product catalog maps the month and year plans
 * to store ids and prices.
 */
package com.caltenex.band.my.profile.premium.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.caltenex.band.my.R;
import com.caltenex.band.my.profile.premium.billing.BillingProduct;
import com.caltenex.band.my.profile.premium.model.MembershipInfo;
import com.caltenex.band.my.profile.premium.model.MembershipState;
import com.caltenex.band.my.profile.premium.model.PremiumPlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MembershipTextHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Only two products exist, so a planId matching neither id, such as "old.plan", has no product
     * to be named by.
     */
    private final List<BillingProduct> catalog = Arrays.asList(
            new BillingProduct(PremiumPlan.MONTH, "premium.month", "$2.99"),
            new BillingProduct(PremiumPlan.YEAR, "premium.year", "$24.99"));

    /**
     * Fills the record's fields directly; accessUntil is in seconds, as the expected dates below
     * show.
     */
    private static MembershipInfo info(MembershipInfo.Status status, String planId, long untilSeconds, boolean renews) {
        MembershipInfo info = new MembershipInfo();
        info.status = status;
        info.planId = planId;
        info.accessUntil = untilSeconds;
        info.autoRenew = renews;
        return info;
    }

    @Test
    public void planComesFromTheStoreProductElseThePlanId() {
        MembershipInfo monthly = info(MembershipInfo.Status.ACTIVE, "premium.month", 0, true);
        // The product id passed in, here the year one, wins over the record's monthly planId, so
        // the plan is named yearly; with null passed, the price falls back to the record's planId
        // and gives the month product's "$2.99".
        assertEquals(context.getString(R.string.profile_premium_plan_year),
                MembershipTextHelper.planName(context, monthly, catalog, "premium.year"));
        assertEquals("$2.99", MembershipTextHelper.planPrice(monthly, catalog, null));
        // An unknown planId with no product id passed gives null, not some fallback text.
        assertNull(MembershipTextHelper.planName(context, info(MembershipInfo.Status.ACTIVE, "old.plan", 0, true), catalog, null));
    }

    @Test
    public void expiryAndValiditySayWhenAccessEndsAndWhetherItRenews() {
        // 4_102_488_000 s is noon UTC on 2100-01-01, so the date reads the same in any zone from
        // UTC-12 to just under UTC+12; autoRenew false appends the no-renewal text after " · ".
        MembershipInfo ending = info(MembershipInfo.Status.ACTIVE, null, 4_102_488_000L, false);
        assertEquals("2100-01-01", MembershipTextHelper.expiry(ending));
        assertEquals(context.getString(R.string.profile_premium_validity, "2100-01-01") + " · "
                + context.getString(R.string.profile_premium_no_renewal), MembershipTextHelper.validity(context, ending));
        // A NONE record with zero accessUntil gives null rather than any date.
        assertNull(MembershipTextHelper.expiry(info(MembershipInfo.Status.NONE, null, 0, false)));
    }

    @Test
    public void summaryFollowsSignInPhaseAndStatus() {
        // A null user gives the sign-in prompt even in READY, while a user in LOADING gives the
        // loading text whatever the record holds.
        assertEquals(context.getString(R.string.profile_premium_sign_in_summary), MembershipTextHelper.summary(context,
                new MembershipState(MembershipState.Phase.READY, null, 0, null, null)));
        assertEquals(context.getString(R.string.global_loading), MembershipTextHelper.summary(context,
                new MembershipState(MembershipState.Phase.LOADING, "u", 0, null, null)));
        // 1_000_036_000 s is 11:46:40 UTC on 2001-09-09. The expired text and the cancelled text
        // (ACTIVE with autoRenew false) both carry the access end date.
        assertEquals(context.getString(R.string.profile_premium_expired_summary, "2001-09-09"), MembershipTextHelper.summary(context,
                new MembershipState(MembershipState.Phase.READY, "u", 0, null, info(MembershipInfo.Status.EXPIRED, null, 1_000_036_000L, false))));
        assertEquals(context.getString(R.string.profile_premium_cancelled_summary, "2100-01-01"), MembershipTextHelper.summary(context,
                new MembershipState(MembershipState.Phase.READY, "u", 0, null, info(MembershipInfo.Status.ACTIVE, null, 4_102_488_000L, false))));
        assertEquals(context.getString(R.string.profile_premium_none_summary), MembershipTextHelper.summary(context,
                new MembershipState(MembershipState.Phase.READY, "u", 0, null, info(MembershipInfo.Status.NONE, null, 0, false))));
    }
}
