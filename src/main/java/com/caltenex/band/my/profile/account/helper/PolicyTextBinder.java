/*
 * Writes the agreement line under the account forms, with the user agreement and the privacy
 * policy as links that open PrivatePolicyWebActivity while the screen allows it.
 */
package com.caltenex.band.my.profile.account.helper;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.caltenex.band.my.R;
import com.caltenex.band.my.home.guidance.privacy.PrivatePolicyWebActivity;

public final class PolicyTextBinder {
    private PolicyTextBinder() {
    }

    /**
     * Queried at each click rather than at bind time, so the screen can switch the links on and
     * off without binding again.
     */
    public interface Enabled {
        boolean get();
    }

    public static void bind(Activity activity, TextView textView, Enabled enabled) {
        String agreement = activity.getString(R.string.account_user_agreement);
        String privacy = activity.getString(R.string.account_privacy_policy);
        // The two link texts are formatted into account_policy_text, so their positions are found
        // by searching the result.
        String text = activity.getString(R.string.account_policy_text, agreement, privacy);
        SpannableString spannable = new SpannableString(text);
        // indexOf for the agreement and lastIndexOf for the privacy text pick the first and last
        // occurrence when a label appears more than once; a label absent from the text gives -1,
        // and setSpan then throws.
        link(activity, spannable, text.indexOf(agreement), agreement,
                activity.getString(R.string.account_user_agreement_url), enabled);
        link(activity, spannable, text.lastIndexOf(privacy), privacy,
                activity.getString(R.string.account_privacy_policy_url), enabled);
        textView.setText(spannable);
        // Without LinkMovementMethod the ClickableSpans receive no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void link(Activity activity, SpannableString text, int start, String title,
                             String url, Enabled enabled) {
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Each span captures its own title and URL, so each link opens its own page under
                // its label.
                if (enabled.get()) {
                    activity.startActivity(PrivatePolicyWebActivity.getAccountIntent(activity, title, url));
                }
            }
        }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
