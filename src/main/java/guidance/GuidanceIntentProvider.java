/*
 * Names the screen that follows the first-run sign-in step, signed in or skipped.
 */
package guidance;

import android.content.Context;
import android.content.Intent;

import com.caltenex.band.my.profile.account.AccountManageActivity;

public final class GuidanceIntentProvider {
    private GuidanceIntentProvider() {
    }

    public static Intent getLastGuidanceIntent(Context context) {
        return AccountManageActivity.getCallingIntent(context);
    }
}
