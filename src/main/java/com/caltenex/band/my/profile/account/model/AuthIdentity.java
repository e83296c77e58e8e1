/*
 * Gson model holding the provider name of one linked sign-in identity.
 */
package com.caltenex.band.my.profile.account.model;

import com.google.gson.annotations.SerializedName;

public final class AuthIdentity {
    @SerializedName("provider")
    public String provider;
}
