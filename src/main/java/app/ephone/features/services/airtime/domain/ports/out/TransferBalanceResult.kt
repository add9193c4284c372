/*
 * Serializable transfer result holding only the sender's balance after the transfer.
 */
package app.ephone.features.services.airtime.domain.ports.out

import kotlinx.serialization.Serializable

@Serializable
data class TransferBalanceResult(
    val senderNewBalance: Double
)
