/*
 * Runs Google sign-in for an account screen and reports the id token, a cancel or an error to the
 * screen's callback. The sign-in service itself is a stand-in (stub.google.GoogleSignInService).
 * cancel drops a sign-in still open, so its result never reaches a closed screen.
 */
package com.caltenex.band.my.profile.account.thirdparty;

import android.app.Activity;
import android.app.Dialog;

import stub.google.GoogleSignInService;

public final class GoogleAuthHelper {
    private final Activity activity;
    private GoogleAuthCallback callback;
    private Dialog dialog;
    private String displayName;

    public interface GoogleAuthCallback {
        void onToken(String token);

        void onCancelled();

        void onError(Exception error);
    }

    public GoogleAuthHelper(Activity activity) {
        this.activity = activity;
    }

    public void signIn(GoogleAuthCallback target) {
        cancel();
        callback = target;
        displayName = null;
        dialog = GoogleSignInService.signIn(activity, new GoogleSignInService.Listener() {
            @Override
            public void onSignedIn(String idToken, String name) {
                if (finish(target)) {
                    displayName = name;
                    target.onToken(idToken);
                }
            }

            @Override
            public void onCancelled() {
                if (finish(target)) target.onCancelled();
            }

            @Override
            public void onError(Exception error) {
                if (finish(target)) target.onError(error);
            }
        });
    }

    private boolean finish(GoogleAuthCallback target) {
        if (callback != target) return false;
        callback = null;
        dialog = null;
        return true;
    }

    public void cancel() {
        callback = null;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public String getDisplayName() {
        return displayName;
    }
}
