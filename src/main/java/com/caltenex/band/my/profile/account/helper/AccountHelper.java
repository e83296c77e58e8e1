/*
 * Shared navigation of the account screens. A screen opened with the extra
 * "account_return_to_caller" hands it on to the next account screen, and once signed in each
 * screen of the chain finishes with RESULT_OK, back to its caller. On first run the guidance
 * screen takes over as the root of a new task.
 */
package com.caltenex.band.my.profile.account.helper;

import android.app.Activity;
import android.content.Intent;

import com.caltenex.band.my.model.user.provider.PrivacyPolicyProvider;
import com.caltenex.band.my.profile.account.AccountLoginActivity;
import com.caltenex.band.my.profile.account.AccountManageActivity;
import com.caltenex.band.my.profile.account.session.SessionManager;

import guidance.GuidanceIntentProvider;

public final class AccountHelper {
    private static final String EXTRA_RETURN_TO_CALLER = "account_return_to_caller";

    private AccountHelper() {
    }

    public static Intent inheritReturnTarget(Activity activity, Intent intent) {
        if (activity.getIntent().getBooleanExtra(EXTRA_RETURN_TO_CALLER, false)) {
            intent.putExtra(EXTRA_RETURN_TO_CALLER, true);
        }
        return intent;
    }

    public static void onAuthenticated(Activity activity, boolean firstRun) {
        // Signing in needs the ticked agreement, so it is recorded here.
        PrivacyPolicyProvider.setAgreePrivacyPolicy(true);
        if (firstRun) {
            activity.startActivity(GuidanceIntentProvider.getLastGuidanceIntent(activity)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /** The account screen when signed in, else sign-in. */
    public static void open(Activity activity) {
        activity.startActivity(SessionManager.getInstance(activity).isLoggedIn()
                ? AccountManageActivity.getCallingIntent(activity)
                : AccountLoginActivity.getCallingIntent(activity, false));
    }

    public static void onRegistrationAuthenticated(Activity activity, boolean firstRun) {
        onAuthenticated(activity, firstRun);
    }
}
