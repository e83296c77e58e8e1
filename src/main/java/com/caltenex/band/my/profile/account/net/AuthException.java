/*
 * An account request the server refused: its error code (such as "invalid_credentials" or
 * "email_not_confirmed"), its message, and the wait in seconds it asks for before a retry (0 when
 * none).
 */
package com.caltenex.band.my.profile.account.net;

public final class AuthException extends Exception {
    public final String code;
    public final long retryAfterSeconds;

    public AuthException(String code, String message, long retryAfterSeconds) {
        super(code + ": " + message);
        this.code = code;
        this.retryAfterSeconds = retryAfterSeconds;
    }
}
