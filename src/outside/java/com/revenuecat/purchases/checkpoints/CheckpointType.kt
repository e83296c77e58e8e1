/*
 * Lists checkpoint kinds; each serializes as its SerialName string, not its constant name.
 */
package com.revenuecat.purchases.checkpoints

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type of a checkpoint.
 */
@Serializable
enum class CheckpointType {
    @SerialName("standard")
    STANDARD,

    @SerialName("custom")
    CUSTOM,
}
