/*
 * One store product of the premium catalog: the plan it sells, its store id and its price as the
 * store formats it.
 */
package com.caltenex.band.my.profile.premium.billing;

import com.caltenex.band.my.profile.premium.model.PremiumPlan;

import java.util.List;

public final class BillingProduct {
    public final PremiumPlan plan;
    public final String productId;
    public final String formattedPrice;

    public BillingProduct(PremiumPlan plan, String productId, String formattedPrice) {
        this.plan = plan;
        this.productId = productId;
        this.formattedPrice = formattedPrice;
    }

    /** The product with the store id, or null (also for a null list or id). */
    public static BillingProduct find(List<BillingProduct> products, String productId) {
        if (products == null || productId == null) return null;
        for (BillingProduct product : products) {
            if (productId.equals(product.productId)) return product;
        }
        return null;
    }
}
