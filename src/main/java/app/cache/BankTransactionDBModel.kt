/*
 * Stores one cached bank transaction with its direction, recipient, account number, session ID and
 * raw USSD response text.
 */
package app.cache

import app.ephone.banking.core.domain.models.SentTo
import app.ephone.banking.core.domain.models.TransactionDirection

data class BankTransactionDBModel(
    val uuid: String,
    val amount: Float,
    val currency: String,
    val date: Long,
    val type: TransactionDirection,
    val sentTo: SentTo,
    val accountNumber: String,
    val sessionID: String,
    val ussdResponse: String,
)
