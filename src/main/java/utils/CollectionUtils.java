/*
 * Checks collections for elements, counting null as empty.
 */
package utils;

import java.util.Collection;

/**
 * Null-safe emptiness checks of collections.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        // Null is tested first, so isEmpty is never called on a null collection.
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
