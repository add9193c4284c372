/*
 * Serializable amount bounds, where omitted fields default to min 0 and max 10000.
 */
package app.ephone.features.telecom.domain.configs

import kotlinx.serialization.Serializable

@Serializable
data class AmountLimit(
     val min: Float = 0f,
     val max: Float = 10000f,
)
