/*
 * The three subscription plans the premium screen offers.
 */
package com.caltenex.band.my.profile.premium.model;

public enum PremiumPlan {
    MONTH,
    QUARTER,
    YEAR
}
