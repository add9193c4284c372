package app.bank.ussd

import app.ephone.banking.core.domain.models.ChildBankAccount

/**
 * updatedChild is null when the bank gave no balance after the transfer.
 */
data class BankSendMoneyResult(
    val sessionId: String,
    val message: String,
    val updatedChild: ChildBankAccount?,
)
