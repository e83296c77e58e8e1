/*
 * Names the screen that follows the first-run sign-in step, signed in or skipped: the premium
 * screen, which opens in both states.
 */
package guidance;

import android.content.Context;
import android.content.Intent;

import com.caltenex.band.my.profile.premium.ProfilePremiumActivity;

public final class GuidanceIntentProvider {
    private GuidanceIntentProvider() {
    }

    public static Intent getLastGuidanceIntent(Context context) {
        return new Intent(context, ProfilePremiumActivity.class);
    }
}
