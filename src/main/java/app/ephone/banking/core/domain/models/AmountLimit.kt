/*
 * Serializable float amount bounds; missing fields default to a 0 to 10000 range.
 */
package app.ephone.banking.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class AmountLimit(
    val min: Float = 0f,
    val max: Float = 10000f,
)
