/*
 * Gson model of a signed-in user. The name and phone fields accept several JSON keys, and
 * user_metadata may carry its own copies of name, email and phone.
 */
package com.caltenex.band.my.profile.account.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AuthUser {
    @SerializedName("id")
    public String id;

    @SerializedName("email")
    public String email;

    @SerializedName(value = "phone", alternate = {"phone_number"})
    public String phone;

    @SerializedName("identities")
    public List<AuthIdentity> identities;

    /**
     * Gson fills this from whichever listed key is present. If several keys appear, the value read
     * last wins.
     */
    @SerializedName(value = "name", alternate = {"display_name", "full_name", "nickname"})
    public String name;

    @SerializedName("user_metadata")
    public Metadata metadata;

    public static final class Metadata {
        @SerializedName(value = "name", alternate = {"full_name", "display_name", "nickname"})
        public String name;

        @SerializedName("email")
        public String email;

        @SerializedName(value = "phone", alternate = {"phone_number"})
        public String phone;
    }
}
