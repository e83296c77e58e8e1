/*
 * Gson model of the signed-in user's membership as the account server reports it: status, the
 * store plan behind it, whether it renews, and until when it gives access (seconds since the
 * epoch; 0 when none). GRACE keeps access while a renewal payment is retried.
 */
package com.caltenex.band.my.profile.premium.model;

import com.google.gson.annotations.SerializedName;

public final class MembershipInfo {
    public enum Status {
        NONE,
        ACTIVE,
        GRACE,
        EXPIRED
    }

    @SerializedName("status")
    public Status status = Status.NONE;

    @SerializedName("plan_id")
    public String planId;

    @SerializedName("auto_renew")
    public boolean autoRenew;

    @SerializedName("access_until")
    public long accessUntil;

    public long accessUntilMillis() {
        return accessUntil * 1000L;
    }
}
