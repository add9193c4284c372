/*
 * Serializable min and max amount bounds; fields absent on decode default to 0 and 10,000.
 */
package app.ephone.wallet.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AmountLimitAPIModel(
    val min: Float = 0f,
    val max: Float = 10_000f
)
