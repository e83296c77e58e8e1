/*
 * Stand-in for the app store's billing service, which is not rebuilt here. It lists the three
 * premium subscriptions with their prices and answers every purchase unpaid (cancelled); it has no
 * subscriptions to manage. A test may install another Store.
 */
package stub.billing;

import java.util.Arrays;
import java.util.List;

public final class StoreBilling {
    public enum Outcome { PURCHASED, CANCELLED, UNAVAILABLE }

    public static final class Product {
        public final String id;
        public final String price;

        public Product(String id, String price) {
            this.id = id;
            this.price = price;
        }
    }

    public interface Store {
        List<Product> products();

        Outcome purchase(String productId, String accountId);

        Outcome manageSubscriptions(String accountId);
    }

    private static final Store UNPAID = new Store() {
        @Override
        public List<Product> products() {
            return Arrays.asList(new Product("premium.month", "$2.99"),
                    new Product("premium.quarter", "$7.99"), new Product("premium.year", "$24.99"));
        }

        @Override
        public Outcome purchase(String productId, String accountId) {
            return Outcome.CANCELLED;
        }

        @Override
        public Outcome manageSubscriptions(String accountId) {
            return Outcome.UNAVAILABLE;
        }
    };

    private static volatile Store store = UNPAID;

    private StoreBilling() {
    }

    public static Store store() {
        return store;
    }

    /** Puts another store in place; null puts the unpaid one back. */
    public static void install(Store replacement) {
        store = replacement == null ? UNPAID : replacement;
    }
}
