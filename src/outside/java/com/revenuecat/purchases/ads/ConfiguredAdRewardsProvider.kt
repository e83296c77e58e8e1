/*
 * Looks up the rewards configured for one ad unit in a remote-config blob and turns its JSON into
 * reward values. getRewards runs rewards on the provider's scope and passes the result to a
 * callback. rewards rejects an empty ID and then runs resolve through readConsistent. resolve
 * waits for the AdRewards topic, reads the "default" blob and hands its text to decode. A null
 * result means rewards are unavailable and a warning was logged, while an empty list means nothing
 * is configured for the unit.
 */
package com.revenuecat.purchases.ads

import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.common.LogConfig
import com.revenuecat.purchases.common.currentLogHandler
import com.revenuecat.purchases.common.remoteconfig.RemoteConfigManager
import com.revenuecat.purchases.common.remoteconfig.RemoteConfigTopic
import com.revenuecat.purchases.common.remoteconfig.readConsistent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class ConfiguredAdRewardsProvider(
    private val manager: RemoteConfigManager,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
    companion object {
        private const val ITEM_DEFAULT = "default"

        /**
         * Parses the whole blob and picks out the entry for adUnitId. Invalid JSON or a non-object
         * root gives null, while a root without the key gives an empty list.
         */
        fun decode(data: String, adUnitId: String): ConfiguredRewards? {
            val root = try {
                Json.parseToJsonElement(data)
            } catch (e: SerializationException) {
                return unavailable(message = "Configured ad rewards contain invalid JSON: ${e.message}")
            }

            val rootObject = root as? JsonObject
                ?: return unavailable(message = "Configured ad rewards must be a JSON object.")
            val adUnit = rootObject[adUnitId] ?: return ConfiguredRewards(rewards = emptyList())
            return decodeAdUnit(element = adUnit, adUnitId = adUnitId)
        }

        private fun decodeAdUnit(element: JsonElement, adUnitId: String): ConfiguredRewards? {
            val adUnitObject = element as? JsonObject
                ?: return unavailable(
                    message = "Configured rewards for ad unit '$adUnitId' must be an object.",
                )
            // Entries in more_rewards that decode to null (JsonNull or "no_reward") are dropped.
            // Unsupported or malformed entries stay as UnknownReward.
            val moreRewards = when (val more = adUnitObject["more_rewards"]) {
                null, JsonNull -> emptyList()
                is JsonArray -> more.mapNotNull { decodeReward(it) }
                else -> return unavailable(
                    message = "more_rewards for ad unit '$adUnitId' must be an array or null.",
                )
            }
            val reward = decodeReward(element = adUnitObject["reward"])
            // The primary reward always comes first. For example, reward {type:"no_reward"} with
            // more_rewards [entitlement] gives null, while a missing reward with more_rewards []
            // gives an empty list.
            return when {
                reward != null -> ConfiguredRewards(rewards = listOf(reward) + moreRewards)
                moreRewards.isEmpty() -> ConfiguredRewards(rewards = emptyList())
                else -> unavailable(
                    message = "Ad unit '$adUnitId' has additional rewards without a primary reward.",
                )
            }
        }

        /**
         * Returns null for an absent value, JsonNull or "no_reward". Any other shape, including a
         * non-object or a missing or non-string type, becomes UnknownReward after a warning.
         */
        private fun decodeReward(element: JsonElement?): Reward? {
            if (element == null || element == JsonNull) {
                return null
            }

            val rewardObject = element as? JsonObject
            val type = rewardObject?.string("type")
            if (type == "no_reward") {
                return null
            }
            if (rewardObject != null && type == "entitlement") {
                return decodeEntitlement(rewardObject = rewardObject)
            }
            if (rewardObject != null && type == "virtual_currency") {
                return decodeCurrency(rewardObject = rewardObject)
            }

            val level = LogLevel.WARN
            val logHandler = currentLogHandler
            if (LogConfig.logLevel <= level) {
                logHandler.w("[Purchases] - ${level.name}", "Unsupported configured ad reward type: $type")
            }
            return Reward.UnknownReward
        }

        private fun decodeEntitlement(rewardObject: JsonObject): Reward? {
            val identifier = rewardObject.string("identifier")
            // The duration must be an unquoted whole number that fits in a Long and is above zero.
            // So "60" (quoted), 1.5 and 0 are all rejected, while 3600 becomes one hour.
            val durationSeconds = rewardObject.number("duration_in_seconds")
                ?.longOrNull
                ?.takeIf { it > 0 }
            // The isFinite check rejects second counts too large for a finite Duration.
            val duration = durationSeconds
                ?.toDuration(DurationUnit.SECONDS)
                ?.takeIf { it.isFinite() }
            // An invalid entitlement becomes UnknownReward, not null, so it still counts as a
            // primary reward in decodeAdUnit.
            if (identifier.isNullOrEmpty() || duration == null) {
                val level = LogLevel.WARN
                val logHandler = currentLogHandler
                if (LogConfig.logLevel <= level) {
                    logHandler.w(
                        "[Purchases] - ${level.name}",
                        "Invalid configured entitlement reward: expected a non-empty identifier and a positive, " +
                            "finite duration in whole seconds.",
                    )
                }
                return Reward.UnknownReward
            }
            return Reward.EntitlementReward(identifier = identifier, duration = duration)
        }

        private fun decodeCurrency(rewardObject: JsonObject): Reward? {
            val code = rewardObject.string("code")
            // intOrNull rejects amounts that are fractional or outside the Int range, such as
            // 10000000000.
            val amount = rewardObject.number("amount")?.intOrNull
            // An invalid currency reward also becomes UnknownReward rather than being dropped.
            if (code.isNullOrEmpty() || amount == null || amount <= 0) {
                val level = LogLevel.WARN
                val logHandler = currentLogHandler
                if (LogConfig.logLevel <= level) {
                    logHandler.w(
                        "[Purchases] - ${level.name}",
                        "Invalid configured virtual currency reward: expected a non-empty code and positive " +
                            "integer amount.",
                    )
                }
                return Reward.UnknownReward
            }
            return Reward.VirtualCurrencyReward(code = code, amount = amount)
        }

        // Only non-string primitives count as numbers.
        private fun JsonObject.number(key: String): JsonPrimitive? =
            (this[key] as? JsonPrimitive)?.takeIf { !it.isString }

        /**
         * Only quoted JSON strings count, so a code given as the number 5 reads as null.
         */
        private fun JsonObject.string(key: String): String? {
            val primitive = this[key] as? JsonPrimitive ?: return null
            return primitive.takeIf { it.isString }?.content
        }

        /**
         * Logs only when the configured level is WARN or more verbose, and always returns null so
         * callers can return it directly.
         */
        private fun unavailable(message: String): ConfiguredRewards? {
            val level = LogLevel.WARN
            val logHandler = currentLogHandler
            if (LogConfig.logLevel <= level) {
                logHandler.w("[Purchases] - ${level.name}", "Configured ad rewards unavailable: $message")
            }
            return null
        }
    }

    /**
     * Cancels the provider's scope, which also cancels any getRewards work still in flight.
     */
    fun close() {
        scope.cancel()
    }

    /**
     * The callback runs on the scope's dispatcher (IO by default), not on the calling thread.
     */
    fun getRewards(adUnitId: String, onReceived: (ConfiguredRewards?) -> Unit) {
        scope.launch {
            onReceived(rewards(adUnitId = adUnitId))
        }
    }

    suspend fun rewards(adUnitId: String): ConfiguredRewards? {
        // An empty ID is rejected before readConsistent, so the manager is not consulted at all.
        if (adUnitId.isEmpty()) {
            return unavailable(message = "The ad unit ID must not be empty.")
        }

        return readConsistent(
            manager = manager,
            resourceDescription = { "configured rewards for ad unit '$adUnitId'" },
        ) {
            resolve(adUnitId = adUnitId)
        }
    }

    /**
     * Checks run in order: disabled config, then topic readiness, then blob lookup. Each failure
     * returns null, except a null readiness when a committed config exists, which gives an empty
     * list.
     */
    private suspend fun resolve(adUnitId: String): ConfiguredRewards? {
        if (manager.isDisabled()) {
            return unavailable(message = "Remote configuration is disabled.")
        }

        val readiness = manager.awaitTopicAndPrefetchBlobsReady(RemoteConfigTopic.AdRewards)
        if (readiness == null) {
            return if (manager.hasCommittedConfig()) {
                ConfiguredRewards(rewards = emptyList())
            } else {
                unavailable(message = "No committed remote configuration is available for configured ad rewards.")
            }
        }

        // The identity transform returns the blob's raw bytes. A null result means the blob could
        // not be resolved.
        val data = manager.blobData(
            topic = RemoteConfigTopic.AdRewards,
            itemName = ITEM_DEFAULT,
        ) { it }
        if (data == null) {
            return unavailable(message = "The configured ad rewards blob could not be resolved.")
        }
        // The bytes are read as UTF-8 and fully re-parsed on every call. No decoded result is
        // cached.
        return decode(data = data.decodeToString(), adUnitId = adUnitId)
    }
}
