/*
 * Serializable balance-check setting holding one required string, graphGoal, with no default.
 */
package app.ephone.banking.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class CheckBalanceConfig(
    val graphGoal: String,
)
