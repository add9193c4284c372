/*
 * Describes where a transaction's money went as one of three serializable variants; each variant
 * carries its own TransactionStatus, so a `when` over the sealed type must handle all three.
 */
package app.ephone.banking.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
sealed interface SentTo {

    @Serializable
    data class BankAccount(
        val bankName: String,
        val recipientAccountNumber: String,
        val recipientAccountName: String,
        val status: TransactionStatus,
    ) : SentTo

    @Serializable
    data class Action(
        val actionName: String,
        val bankName: String,
        val status: TransactionStatus,
    ) : SentTo

    @Serializable
    data class Airtime(
        val recipientPhoneNumber: String? = null,
        val status: TransactionStatus
    ) : SentTo
}
