/*
 * Texts of the premium screen's member card: the plan name and price of the membership's store
 * product, its expiry date, the validity line and the summary under the sign-in line.
 */
package com.caltenex.band.my.profile.premium.helper;

import android.content.Context;

import com.caltenex.band.my.R;
import com.caltenex.band.my.profile.premium.billing.BillingProduct;
import com.caltenex.band.my.profile.premium.model.MembershipInfo;
import com.caltenex.band.my.profile.premium.model.MembershipState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Builds the member card texts from a membership and the store catalog; the plan, price and expiry
 * lookups return null when they find nothing to show.
 */
public final class MembershipTextHelper {
    private MembershipTextHelper() {
    }

    /** The product the store names for the subscription, else the one of the membership's plan id. */
    private static BillingProduct product(MembershipInfo membership, List<BillingProduct> products,
                                          String subscriptionProductId) {
        // The store's subscription product wins, and the membership's plan id is only a fallback.
        // A null membership leaves no fallback. For example, a subscription id missing from the
        // catalog but a planId that matches an entry finds that entry.
        BillingProduct product = BillingProduct.find(products, subscriptionProductId);
        return product != null || membership == null ? product : BillingProduct.find(products, membership.planId);
    }

    public static String planName(Context context, MembershipInfo membership,
                                  List<BillingProduct> products, String subscriptionProductId) {
        BillingProduct product = product(membership, products, subscriptionProductId);
        if (product == null) return null;
        // Only MONTH and QUARTER are named explicitly; any other plan, which of the three is YEAR,
        // gets the year text.
        switch (product.plan) {
            case MONTH:
                return context.getString(R.string.profile_premium_plan_month);
            case QUARTER:
                return context.getString(R.string.profile_premium_plan_quarter);
            default:
                return context.getString(R.string.profile_premium_plan_year);
        }
    }

    public static String planPrice(MembershipInfo membership, List<BillingProduct> products,
                                   String subscriptionProductId) {
        BillingProduct product = product(membership, products, subscriptionProductId);
        return product == null ? null : product.formattedPrice;
    }

    /** The last day of access as yyyy-MM-dd, or null when the membership gives no date. */
    public static String expiry(MembershipInfo membership) {
        // accessUntil counts seconds, and zero or a negative value means no date.
        if (membership == null || membership.accessUntil <= 0) return null;
        // SimpleDateFormat uses the device's default time zone, so near midnight the shown day can
        // differ between zones.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(membership.accessUntilMillis()));
    }

    public static String validity(Context context, MembershipInfo membership) {
        // Needs a non-null membership, since autoRenew is read below; a membership without a date
        // passes null as the date argument.
        String line = context.getString(R.string.profile_premium_validity, expiry(membership));
        // A non-renewing membership gets the no-renewal note appended after a middle dot.
        return membership.autoRenew ? line : line + " · " + context.getString(R.string.profile_premium_no_renewal);
    }

    public static String summary(Context context, MembershipState state) {
        // The checks run in order: signed out, then still loading, then any other phase but READY
        // (ERROR, UNAVAILABLE, UNKNOWN) reads as unavailable. Only a READY snapshot reaches the
        // membership.
        if (!state.isLoggedIn()) return context.getString(R.string.profile_premium_sign_in_summary);
        if (state.phase == MembershipState.Phase.LOADING) return context.getString(R.string.global_loading);
        if (state.phase != MembershipState.Phase.READY) return context.getString(R.string.profile_premium_unavailable);
        MembershipInfo membership = state.membership;
        // One clock reading feeds both access checks, so they agree.
        long now = System.currentTimeMillis();
        if (state.hasPremiumAccess(now)) {
            // Without this branch a GRACE member would get the plain signed-in line, because
            // isCancelledButActive requires ACTIVE.
            if (membership.status == MembershipInfo.Status.GRACE) {
                return context.getString(R.string.profile_premium_grace_summary, expiry(membership));
            }
            return state.isCancelledButActive(now)
                    ? context.getString(R.string.profile_premium_cancelled_summary, expiry(membership))
                    : context.getString(R.string.profile_premium_signed_in);
        }
        // Without access now, a membership with a status other than NONE and a date is shown as
        // expired. For example, ACTIVE with accessUntil in the past is shown as expired on that
        // date; without a date the none summary is used.
        if (membership != null && membership.status != MembershipInfo.Status.NONE && expiry(membership) != null) {
            return context.getString(R.string.profile_premium_expired_summary, expiry(membership));
        }
        return context.getString(R.string.profile_premium_none_summary);
    }
}
