/*
 * Serializable record of one wallet transaction, tying its amount and direction to the phone,
 * account, session and USSD response.
 */
package app.ephone.wallet.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class WalletTransaction(
    val amount: Float,
    val currency: String,
    val date: Long,
    val type: TransactionDirection,
    val sentTo: SentTo,
    val phoneNumber: String,
    val walletAccount: String,
    val sessionId: String,
    val ussdResponse: String
)
