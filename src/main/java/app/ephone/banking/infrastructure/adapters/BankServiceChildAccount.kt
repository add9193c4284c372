/*
 * Serializable account record that requires accountNumber, currency and lastUpdatedOn;
 * accountName, accountType and indexInUssd default to null, and transactions default to an empty
 * list.
 */
package app.ephone.banking.infrastructure.adapters

import androidx.annotation.Keep
import app.ephone.banking.core.domain.models.BankTransaction
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BankServiceChildAccount(
    val accountName: String? = null,
    val accountNumber: String,
    val currency: String,
    val lastUpdatedOn: Long,
    val accountType: String? = null,
    val indexInUssd: Int? = null,
    val transactions: List<BankTransaction> = emptyList(),
)
