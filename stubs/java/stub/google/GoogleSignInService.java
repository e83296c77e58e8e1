/*
 * Stand-in for Google's sign-in service, which is not rebuilt here. It asks the person in a dialog
 * for the Google account (e-mail and name) to use and hands back an id token for it, which the
 * account server stand-in (stub.account.AccountServer) accepts. Cancel, back or a tap outside is a
 * cancel; an entry that is no e-mail address is an error.
 */
package stub.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.InputType;
import android.util.Base64;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class GoogleSignInService {
    /** Issuer written into the id tokens; the account server stand-in checks it. */
    public static final String ISSUER = "google-sign-in-stand-in";

    private GoogleSignInService() {
    }

    public interface Listener {
        void onSignedIn(String idToken, String displayName);

        void onCancelled();

        void onError(Exception error);
    }

    public static Dialog signIn(Activity activity, Listener listener) {
        EditText email = new EditText(activity);
        email.setHint("Google account e-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        EditText name = new EditText(activity);
        name.setHint("Name");
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(email);
        form.addView(name);
        return new AlertDialog.Builder(activity)
                .setTitle("Sign in with Google")
                .setView(form)
                .setPositiveButton("Sign in", (dialog, which) -> {
                    String account = email.getText().toString().trim();
                    String displayName = name.getText().toString().trim();
                    if (!Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
                        listener.onError(new IllegalArgumentException("Not a Google account: " + account));
                    } else {
                        listener.onSignedIn(idToken(account, displayName),
                                displayName.isEmpty() ? null : displayName);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onCancelled())
                .setOnCancelListener(dialog -> listener.onCancelled())
                .show();
    }

    /** An unsigned token: "gsi." and the Base64url JSON of issuer, e-mail and name. */
    public static String idToken(String email, String name) {
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", ISSUER);
        claims.addProperty("email", email);
        claims.addProperty("name", name);
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        return "gsi." + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
