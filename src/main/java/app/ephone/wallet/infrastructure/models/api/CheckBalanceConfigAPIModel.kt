/*
 * Serializable balance-check config with one required string, graphGoal, and no default.
 */
package app.ephone.wallet.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CheckBalanceConfigAPIModel(
    val graphGoal: String
)
