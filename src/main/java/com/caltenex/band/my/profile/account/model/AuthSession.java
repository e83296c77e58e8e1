/*
 * Gson model of an auth session response, holding the tokens, expiry values and signed-in user.
 * hasCredentials reports whether both tokens are usable.
 */
package com.caltenex.band.my.profile.account.model;

import com.google.gson.annotations.SerializedName;

public final class AuthSession {
    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("token_type")
    public String tokenType;

    @SerializedName("expires_in")
    public long expiresIn;

    @SerializedName("expires_at")
    public long expiresAt;

    @SerializedName("user")
    public AuthUser user;

    /**
     * Null, empty or whitespace-only tokens count as missing. Expiry fields are not checked, so an
     * expired session still returns true.
     */
    public boolean hasCredentials() {
        return accessToken != null
                && !accessToken.trim().isEmpty()
                && refreshToken != null
                && !refreshToken.trim().isEmpty();
    }
}
