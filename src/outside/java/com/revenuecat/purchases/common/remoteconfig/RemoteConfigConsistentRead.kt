/*
 * Snapshots the manager's configGeneration, runs read with it, and compares the counter
 * afterwards, so a value is returned only if no generation change was seen during that read, with
 * a verbose log before the single retry.
 */
package com.revenuecat.purchases.common.remoteconfig

import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.common.LogConfig
import com.revenuecat.purchases.common.currentLogHandler

/**
 * Reads from the config, making sure the config used for the whole read is the same one.
 *
 * The read is retried once if the config changed mid-way. If it changes again while retrying,
 * `null` is returned.
 */
internal suspend fun <T> RemoteConfigManager.readConsistent(
    description: () -> String,
    read: suspend (Int) -> T?,
): T? {
    val generation = configGeneration
    val value = read(generation)
    // Comparing only before and after means a change that lands mid-read is caught.
    if (configGeneration == generation) return value
    val level = LogLevel.VERBOSE
    val handler = currentLogHandler
    // description() is only evaluated when the configured log level allows VERBOSE messages.
    if (LogConfig.logLevel <= level) {
        handler.v(
            "[Purchases] - ${level.name}",
            "Remote config changed while reading ${description()}; reading it again.",
        )
    }
    val retryGeneration = configGeneration
    val retriedValue = read(retryGeneration)
    // A stale retry is discarded: if generation was 4 when the retry started but 5 afterwards, the
    // result is null even when read returned a value.
    return retriedValue.takeIf { configGeneration == retryGeneration }
}
