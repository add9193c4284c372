/*
 * Describes one wallet transaction, including its direction, recipient, session ID and raw USSD
 * response, and only id may be null.
 */
package an

import app.ephone.wallet.core.domain.models.SentTo
import app.ephone.wallet.core.domain.models.TransactionDirection

data class WalletTransactionDBModel(
    val id: Int?,
    val amount: Float,
    val currency: String,
    val date: Long,
    val type: TransactionDirection,
    val sentTo: SentTo,
    val phoneNumber: String,
    val walletAccount: String,
    val sessionId: String,
    val ussdResponse: String,
)
