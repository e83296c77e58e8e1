/*
 * Picks the first rule in an ordered list whose predicate evaluates to true against one dimension
 * snapshot. The evaluator builds a single RulesDimensionResolver from the given providers, user-id
 * lookup and date provider. Each match call takes one snapshot (passing additionalDimensions),
 * turns every rule into predicate text via the supplied function and runs that text through
 * RulesEngine.evaluate against the snapshot's values. Outcomes are returned as Result: a snapshot
 * failure becomes DimensionResolution, and the first reportable predicate failure is returned only
 * when no rule matches. Every log line is gated on LogConfig.logLevel and prefixed with rootCause.
 */
package com.revenuecat.purchases.common.localrules

import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.common.DateProvider
import com.revenuecat.purchases.common.DefaultDateProvider
import com.revenuecat.purchases.common.LogConfig
import com.revenuecat.purchases.common.currentLogHandler
import com.revenuecat.purchases.rules.RulesEngine

/**
 * Orders rule evaluation: resolves [RulesDimensionResolver] once, hands the same snapshot to every
 * rule, and names the first rule that matches.
 */
public class LocalRulesEvaluator(
    providers: List<DimensionProvider>,
    currentAppUserId: () -> String?,
    dateProvider: DateProvider = DefaultDateProvider(),
) {
    /**
     * Built once per evaluator, so every match call shares these providers and lookups; only the
     * snapshot itself is taken fresh on each call.
     */
    private val dimensionResolver = RulesDimensionResolver(
        dimensionProviders = providers,
        currentAppUserId = currentAppUserId,
        dateProvider = dateProvider,
    )

    /**
     * Evaluates [rules] in order and returns the first that matches. A failure to collect dimensions is a
     * failure of the whole evaluation: nothing was evaluated. A rule failing to evaluate counts as not
     * matching and evaluation moves on; when no rule matches, the first such failure is returned, otherwise
     * a success of no rule.
     */
    public suspend fun <Rule : LocalRule> match(
        rules: List<Rule>,
        additionalDimensions: Map<String, RuleValue> = emptyMap(),
    ): Result<Rule?> =
        match(rules, additionalDimensions, rootCause = "") { rule -> Result.success(rule.predicate) }

    /**
     * [rootCause] is a prefix on every log line [match] writes, placed before the message.
     */
    public suspend fun <Rule> match(
        rules: List<Rule>,
        additionalDimensions: Map<String, RuleValue> = emptyMap(),
        rootCause: String = "",
        function: suspend (Rule) -> Result<String>,
    ): Result<Rule?> {
        // Returning before the snapshot means empty input collects no dimensions and can never
        // yield a DimensionResolution failure.
        if (rules.isEmpty()) {
            if (LogConfig.logLevel <= LogLevel.VERBOSE) {
                currentLogHandler.v("[Purchases] - ${LogLevel.VERBOSE.name}", "${rootCause}No rules to evaluate.")
            }
            return Result.success(null)
        }

        // One snapshot is taken before the loop, so every rule sees the same values; if it fails,
        // no rule is evaluated.
        return dimensionResolver.snapshot(additionalDimensions).fold(
            onSuccess = { resolved ->
                if (LogConfig.logLevel <= LogLevel.VERBOSE) {
                    currentLogHandler.v(
                        "[Purchases] - ${LogLevel.VERBOSE.name}",
                        "${rootCause}Evaluating ${rules.size} rules.",
                    )
                }

                var firstPredicateFailure: LocalRulesEvaluationException.PredicateEvaluation? = null
                for ((index, rule) in rules.withIndex()) {
                    // getOrElse is inline, so this return leaves match itself: a failure to
                    // produce predicate text aborts the whole evaluation with that throwable
                    // unwrapped, unlike an evaluation failure, which only makes the rule not
                    // match.
                    val predicateOrError = function(rule)
                        .getOrElse { return Result.failure(it) }

                    val evaluation = RulesEngine.evaluate(predicateOrError, resolved.values)
                    // A failed evaluation maps to false, so the loop moves on. Example: rule 1
                    // fails with a non-UnresolvedVariable error, rule 2 is false and rule 3 is
                    // true, so rule 3 is returned; if rule 3 were also false,
                    // PredicateEvaluation(ruleIndex = 0) is returned.
                    val matched = evaluation.fold(
                        onSuccess = { it },
                        onFailure = { error ->
                            // A rule reading a dimension the SDK does not supply counts as not matching
                            // and is not reported.
                            if (error is RulesEngine.EvaluationException.UnresolvedVariable) {
                                if (LogConfig.logLevel <= LogLevel.VERBOSE) {
                                    currentLogHandler.v(
                                        "[Purchases] - ${LogLevel.VERBOSE.name}",
                                        "${rootCause}Rule ${index + 1} did not match: it reads '${error.path}', " +
                                            "which this SDK does not supply.",
                                    )
                                }
                            } else {
                                if (LogConfig.logLevel <= LogLevel.DEBUG) {
                                    currentLogHandler.d(
                                        "[Purchases] - ${LogLevel.DEBUG.name}",
                                        "${rootCause}Rule ${index + 1} could not be evaluated (${error.message}).",
                                    )
                                }
                                // Keep the first failure.
                                if (firstPredicateFailure == null) {
                                    // ruleIndex is zero-based while log lines print index + 1, so
                                    // a failing third rule logs "Rule 3" but carries ruleIndex 2.
                                    firstPredicateFailure = LocalRulesEvaluationException.PredicateEvaluation(
                                        ruleIndex = index,
                                        error = error,
                                    )
                                }
                            }
                            false
                        },
                    )

                    if (matched) {
                        if (LogConfig.logLevel <= LogLevel.VERBOSE) {
                            currentLogHandler.v(
                                "[Purchases] - ${LogLevel.VERBOSE.name}",
                                "${rootCause}Rule ${index + 1} matched.",
                            )
                        }
                        // The first match wins: later rules are not evaluated, and any failure
                        // recorded for an earlier rule is dropped.
                        return Result.success(rule)
                    }
                    // This logs only a genuine false result; a failed evaluation has already
                    // logged its own reason in onFailure above.
                    if (evaluation.isSuccess) {
                        if (LogConfig.logLevel <= LogLevel.VERBOSE) {
                            currentLogHandler.v(
                                "[Purchases] - ${LogLevel.VERBOSE.name}",
                                "${rootCause}Rule ${index + 1} did not match.",
                            )
                        }
                    }
                }

                firstPredicateFailure?.let { return Result.failure(it) }
                Result.success(null)
            },
            onFailure = { error ->
                if (LogConfig.logLevel <= LogLevel.WARN) {
                    // The warning shows only the error message, while the returned failure wraps
                    // the original throwable in DimensionResolution.
                    currentLogHandler.w(
                        "[Purchases] - ${LogLevel.WARN.name}",
                        "${rootCause}Failed to resolve dimensions: ${error.message}",
                    )
                }
                Result.failure(LocalRulesEvaluationException.DimensionResolution(error))
            },
        )
    }
}
