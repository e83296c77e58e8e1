/*
 * Sign-in methods, which Gson writes and reads as the lowercase strings "email" and "google".
 */
package com.caltenex.band.my.profile.account.model;

import com.google.gson.annotations.SerializedName;

public enum LoginMethod {
    @SerializedName("email")
    EMAIL,

    @SerializedName("google")
    GOOGLE
}
