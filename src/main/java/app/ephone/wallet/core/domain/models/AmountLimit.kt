/*
 * Serializable amount bounds whose min and max default to 0 and 10000.
 */
package app.ephone.wallet.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class AmountLimit(
  val min: Float = 0f,
  val max: Float = 10000f,
)
