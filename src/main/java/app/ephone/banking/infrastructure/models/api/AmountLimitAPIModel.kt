/*
 * Serializable amount bounds whose missing JSON fields default to 0 and 10,000.
 */
package app.ephone.banking.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AmountLimitAPIModel(
    val min: Float = 0f,
    val max: Float = 10_000f
)
