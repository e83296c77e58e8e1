/*
 * Maps a failed account request to the message shown on the screen: the server's error code for
 * an AuthException, a network message for an I/O failure, a generic message otherwise.
 */
package com.caltenex.band.my.profile.account.helper;

import com.caltenex.band.my.R;
import com.caltenex.band.my.profile.account.net.AuthException;

import java.io.IOException;

public final class AccountErrorMessages {
    private AccountErrorMessages() {
    }

    /**
     * Checks in order: an I/O failure, then anything that is not an AuthException (null included),
     * then a Retry-After wait, then the server code. An unknown code falls back to the generic
     * message.
     */
    public static int message(Throwable error) {
        if (error instanceof IOException) return R.string.account_error_network;
        if (!(error instanceof AuthException)) return R.string.account_error_generic;
        AuthException auth = (AuthException) error;
        // A positive Retry-After wins over the code, so an invalid_credentials refusal with a
        // 30-second wait shows the rate-limit message.
        if (auth.retryAfterSeconds > 0) return R.string.account_error_rate_limit;
        switch (auth.code) {
            case "invalid_credentials":
                return R.string.account_error_wrong_password;
            case "user_not_found":
                return R.string.account_error_user_not_found;
            case "user_already_exists":
                return R.string.account_error_email_exists;
            // Three codes reuse strings made for other places: otp_expired gets the wrong-code
            // text, weak_password the password rule hint and recovery_expired the prompt to get a
            // new code.
            case "otp_expired":
                return R.string.account_error_code_wrong;
            case "email_not_confirmed":
                return R.string.account_error_email_not_confirmed;
            case "weak_password":
                return R.string.password_rule_hint;
            case "recovery_expired":
                return R.string.get_verification_code_again;
            case "session_expired":
                return R.string.account_error_login_expired;
            default:
                return R.string.account_error_generic;
        }
    }
}
