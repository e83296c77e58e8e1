/*
 * How a purchase or a subscription-management request through the store ended.
 */
package com.caltenex.band.my.profile.premium.billing;

public enum MembershipBillingResult {
    SUCCESS,
    CANCELLED,
    ALREADY_OWNED,
    UNAVAILABLE,
    ERROR
}
