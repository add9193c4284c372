/*
 * Serializable balance-check settings holding only the graph goal string, which is required.
 */
package app.ephone.wallet.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class CheckBalanceConfig(
  val graphGoal: String,
)
