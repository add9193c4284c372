/*
 * Serializable record of one bank transaction, holding its amount, direction, recipient, USSD
 * session id and raw USSD response.
 */
package app.ephone.banking.core.domain.models

import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * If no uuid is given when building or decoding, a new random one is made.
 */
@Serializable
data class BankTransaction(
    val amount: Float,
    val currency: String,
    val date: Long,
    val type: TransactionDirection,
    val sentTo: SentTo,
    val accountNumber: String,
    val sessionId: String,
    val ussdResponse: String,
    val uuid: String = UUID.randomUUID().toString()
)
