/*
 * The premium screen's access to the app store's billing (a stand-in here, stub.billing): the
 * catalog of the three plans with the store's prices, a purchase, subscription management and the
 * store product behind a membership. Store calls run on a background thread; the catalog is
 * delivered on the main thread, the other results on the calling thread of the store.
 */
package com.caltenex.band.my.profile.premium.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.caltenex.band.my.profile.premium.model.PremiumPlan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stub.billing.StoreBilling;

public final class BillingManager {
    private static BillingManager instance;

    private final Context context;
    private final ExecutorService store = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface ProductsListener {
        void onLoaded(List<BillingProduct> products);

        void onUnavailable();
    }

    public interface ResultCallback {
        void onResult(MembershipBillingResult result);
    }

    public interface ProductIdCallback {
        void onProductId(String productId);
    }

    private BillingManager(Context context) {
        this.context = context;
    }

    public static synchronized BillingManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new BillingManager(app);
        return instance;
    }

    /** The store id of each plan. */
    static String productId(PremiumPlan plan) {
        return "premium." + plan.name().toLowerCase();
    }

    public void loadProducts(ProductsListener listener) {
        store.execute(() -> {
            List<BillingProduct> products = new ArrayList<>();
            for (StoreBilling.Product product : StoreBilling.store().products()) {
                for (PremiumPlan plan : PremiumPlan.values()) {
                    if (productId(plan).equals(product.id)) {
                        products.add(new BillingProduct(plan, product.id, product.price));
                    }
                }
            }
            main.post(() -> {
                if (products.size() == PremiumPlan.values().length) listener.onLoaded(products);
                else listener.onUnavailable();
            });
        });
    }

    public void purchase(Activity activity, PremiumPlan plan, String userId, ResultCallback callback) {
        store.execute(() -> {
            StoreBilling.Outcome outcome = StoreBilling.store().purchase(productId(plan), userId);
            main.post(() -> callback.onResult(result(outcome)));
        });
    }

    public void manageSubscriptions(Activity activity, String userId, long generation,
                                    ResultCallback callback) {
        store.execute(() -> callback.onResult(result(StoreBilling.store().manageSubscriptions(userId))));
    }

    /** The store product for a membership's plan id, or null when the store does not sell it. */
    public void loadSubscriptionProduct(String userId, long generation, String planId,
                                        ProductIdCallback callback) {
        store.execute(() -> {
            String found = null;
            for (StoreBilling.Product product : StoreBilling.store().products()) {
                if (product.id.equals(planId)) found = product.id;
            }
            callback.onProductId(found);
        });
    }

    private static MembershipBillingResult result(StoreBilling.Outcome outcome) {
        switch (outcome) {
            case PURCHASED:
                return MembershipBillingResult.SUCCESS;
            case UNAVAILABLE:
                return MembershipBillingResult.UNAVAILABLE;
            default:
                return MembershipBillingResult.CANCELLED;
        }
    }
}
