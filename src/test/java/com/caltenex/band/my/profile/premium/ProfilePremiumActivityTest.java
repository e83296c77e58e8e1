/*
 * Checks the premium screen in three account states: signed out, signed in with no membership, and
 * signed in with an active yearly membership set on the account server. Prices and membership
 * arrive asynchronously, so each test first waits for a text that only the loaded state shows,
 * then asserts on plan views, the login and purchase dialogs, and toasts. The third test also
 * asserts what MembershipAccess reports after the server change.
 */
package com.caltenex.band.my.profile.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.caltenex.band.my.R;
import com.caltenex.band.my.home.guidance.privacy.PrivatePolicyWebActivity;
import com.caltenex.band.my.profile.account.AccountTestSupport;
import com.dravelio.dafit.module.common.membership.MembershipAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfilePremiumActivityTest extends AccountTestSupport {

    /**
     * Reads a TextView inside an activity; the overload at the end does the same inside any view,
     * such as one plan row.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOutShowsPlansWithStorePricesAndAsksToSignIn() throws Exception {
        Activity screen = Robolectric.buildActivity(ProfilePremiumActivity.class).setup().get();
        // Waiting for the monthly price means store prices have loaded, so the yearly price can be
        // read straight away.
        await(() -> "$2.99".equals(text(screen.findViewById(R.id.plan_month), R.id.tv_plan_price)));
        assertEquals("$24.99", ((TextView) screen.findViewById(R.id.plan_year).findViewById(R.id.tv_plan_price)).getText().toString());
        assertEquals(app().getString(R.string.profile_premium_sign_in), text(screen, R.id.tv_sign_in));
        // Calls the first clickable span of the agreement text the way a tap on it would, and
        // expects the privacy policy page to open.
        TextView agreement = screen.findViewById(R.id.tv_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        assertEquals(PrivatePolicyWebActivity.class.getName(), nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.tv_get_premium).performClick();
        // Signed out, the get-premium button opens a dialog whose login button leads to the
        // sign-in screen, matched by its class name.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_login).performClick();
        assertEquals("com.caltenex.band.my.profile.account.AccountLoginActivity",
                nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedInPurchaseNeedsTheAgreementAndEndsUnpaid() throws Exception {
        signedInAccount("secret123");
        Activity screen = Robolectric.buildActivity(ProfilePremiumActivity.class).setup().get();
        // The no-membership summary appears only after the signed-in state has loaded.
        await(() -> app().getString(R.string.profile_premium_none_summary).equals(text(screen, R.id.tv_sign_in_subtitle)));
        screen.findViewById(R.id.plan_year).performClick();
        assertTrue(screen.findViewById(R.id.plan_year).isSelected());

        screen.findViewById(R.id.tv_get_premium).performClick();
        // With the agreement unticked the purchase is refused by a toast. Clicking the agreement
        // row ticks it.
        assertEquals(app().getString(R.string.profile_premium_agreement_required), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.layout_agreement).performClick();
        screen.findViewById(R.id.tv_get_premium).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_purchase).performClick();
        // The confirmed purchase ends with the payment-error toast, and the button goes back to
        // the subscribe label.
        await(() -> app().getString(R.string.profile_premium_payment_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app().getString(R.string.profile_premium_subscribe), text(screen, R.id.tv_get_premium));
    }

    @Test
    public void memberGetsSubscriptionManagementAndMembershipAccessAnswers() throws Exception {
        String email = signedInAccount("secret123");
        // Expiry is set to now in seconds plus 30 × 86400 = 2,592,000 seconds, thirty days ahead,
        // so the membership counts as current.
        server.setMembership(email, "ACTIVE", "premium.year", System.currentTimeMillis() / 1000 + 30 * 86400, true);
        // The source that the app installs at its start answers before the premium screen opens.
        await(MembershipAccess::hasPremiumAccess);
        Activity screen = Robolectric.buildActivity(ProfilePremiumActivity.class).setup().get();
        await(() -> app().getString(R.string.profile_premium_plan_year).equals(text(screen, R.id.tv_member_plan)));
        assertEquals(app().getString(R.string.profile_premium_subscription_management), text(screen, R.id.tv_get_premium));
        // A member sees the plan name and a management button, with the plan choices hidden, and
        // the membership is not expired.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_plan_options).getVisibility());
        assertFalse(MembershipAccess.isExpired());

        // Subscription management is expected to answer with its unavailable toast.
        screen.findViewById(R.id.tv_get_premium).performClick();
        await(() -> app().getString(R.string.profile_premium_subscription_management_unavailable)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
