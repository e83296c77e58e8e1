package com.revenuecat.purchases.common.localrules

/**
 * Reports that local rules could not be evaluated, as opposed to evaluation finding no matching rule.
 */
public sealed class LocalRulesEvaluationException(message: String) : Exception(message) {
    /**
     * Dimensions could not be collected, so no rule was evaluated.
     */
    public data class DimensionResolution(
        val reason: Throwable,
    ) : LocalRulesEvaluationException("dimensions could not be collected: ${reason.message}")

    /**
     * The rule at [ruleIndex] (zero-based) could not be evaluated. Only the first such failure ahead of any
     * match is reported; a condition reading a dimension the SDK does not supply is not reported.
     */
    public data class PredicateEvaluation(
        val ruleIndex: Int,
        val error: Throwable,
    ) : LocalRulesEvaluationException("rule at index $ruleIndex could not be evaluated: ${error.message}")
}
