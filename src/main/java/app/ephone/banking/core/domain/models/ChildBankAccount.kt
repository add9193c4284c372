/*
 * Account record with no serialization annotation: balance is nullable, accountName, accountType
 * and indexInUssd default to null, and transactions default to an empty list.
 */
package app.ephone.banking.core.domain.models

import java.util.Currency

data class ChildBankAccount(
    val accountName: String? = null,
    val accountNumber: String,
    val currency: Currency,
    val balance: Float?,
    val type: ChildBankAccountType,
    val lastUpdatedOn: Long,
    val accountType: String? = null,
    val indexInUssd: Int? = null,
    val transactions: List<BankTransaction> = listOf()
)
