/*
 * Defines the possible outcomes of a checkpoint hit for kotlinx.serialization, which reads and
 * writes each constant as its SerialName string, not its Kotlin name.
 */
package com.revenuecat.purchases.checkpoints

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The result of a checkpoint hit.
 */
@Serializable
enum class CheckpointHitResult {
    @SerialName("present_ui")
    PRESENT_UI,

    @SerialName("return_data")
    RETURN_DATA,

    @SerialName("no_match")
    NO_MATCH,

    @SerialName("configuration_unavailable")
    CONFIGURATION_UNAVAILABLE,

    @SerialName("unknown_checkpoint")
    UNKNOWN_CHECKPOINT,
}
