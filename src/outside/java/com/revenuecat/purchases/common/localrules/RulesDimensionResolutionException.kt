package com.revenuecat.purchases.common.localrules

/**
 * The SDK could not build a dimension snapshot.
 */
public sealed class RulesDimensionResolutionException(message: String) : Exception(message) {
    /**
     * The provider named [providerName] failed for [reason].
     */
    public data class ProviderFailed(
        val providerName: String,
        val reason: String,
    ) : RulesDimensionResolutionException("dimension provider '$providerName' failed: $reason")

    /**
     * Two sources supplied the same [path].
     */
    public data class ConflictingDimension(
        val path: String,
    ) : RulesDimensionResolutionException("two dimension sources supplied '$path'")

    /** The app user changed while dimensions were being collected. */
    public class AppUserChanged : RulesDimensionResolutionException(
        "the app user changed while dimensions were being collected",
    )
}
