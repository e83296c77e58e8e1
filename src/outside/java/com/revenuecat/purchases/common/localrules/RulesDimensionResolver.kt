/*
 * Builds one map of rule dimensions from registered providers and caller-supplied custom values,
 * and reports ordinary failures as a failed Result instead of throwing. A call reads the user id
 * and the current time once, passes that time to each provider it reaches, and folds each
 * provider's output into one mutable map through DimensionMerger. It then rechecks the user id
 * before returning.
 */
package com.revenuecat.purchases.common.localrules

import com.revenuecat.purchases.common.DateProvider
import com.revenuecat.purchases.common.DefaultDateProvider
import com.revenuecat.purchases.rules.values.DateValue
import java.util.concurrent.CancellationException

/**
 * Coordinates dimension providers into a single snapshot.
 *
 * Providers run in registration order and their root dimensions are merged into one map, which starts with
 * `evaluated_at`. Custom values are appended under the nested `custom` object.
 */
class RulesDimensionResolver(
    private val providers: List<DimensionProvider>,
    /** Read before and after resolution; a change in between fails the snapshot. */
    private val currentAppUserId: () -> String,
    private val dateProvider: DateProvider = DefaultDateProvider(),
) {
    suspend fun snapshot(
        customDimensions: Map<String, RuleValue> = emptyMap(),
    ): Result<ResolvedDimensions> {
        val userId = currentAppUserId()
        // Captured once, so every provider reached and the returned snapshot share one timestamp.
        val evaluatedAt = dateProvider.getNow()
        val root = mutableMapOf<String, RuleValue>(
            "evaluated_at" to DateValue(evaluatedAt.time),
        )

        providers.forEach { provider ->
            // Cancellation is rethrown; any other provider failure ends the snapshot with the provider's name.
            val dimensions = try {
                provider.dimensions(evaluatedAt)
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Exception) {
                return Result.failure(
                    RulesDimensionResolutionException.ProviderFailed(
                        providerName = provider.name,
                        reason = cause.message ?: cause.toString(),
                    ),
                )
            }
            // A non-null value from the merger is the error itself; returning it at once means
            // later providers are never called.
            DimensionMerger.addRootDimensions(into = root, dimensions = dimensions)
                ?.let { return Result.failure(it) }
        }

        // Custom values are merged only after every provider has succeeded.
        DimensionMerger.addNestedDimensions(
            into = root,
            root = "custom",
            dimensions = customDimensions,
        )?.let { return Result.failure(it) }

        if (currentAppUserId() != userId) {
            return Result.failure(RulesDimensionResolutionException.AppUserChanged())
        }

        // The evaluatedAt returned here is the same instant that each provider received.
        return Result.success(ResolvedDimensions(dimensions = root, evaluatedAt = evaluatedAt))
    }
}
