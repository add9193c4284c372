/*
 * Serializable config with required currency and graphGoal strings, kept by @Keep during code
 * shrinking.
 */
package app.ephone.features.telecom.domain.configs

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BalanceRequestConfig(
     val currency: String,
     val graphGoal: String
)
