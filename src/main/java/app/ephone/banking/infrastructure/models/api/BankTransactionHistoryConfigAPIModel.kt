/*
 * Transaction-history config decoded by kotlinx.serialization; only isSupported must be present,
 * and the three strings default to null when omitted.
 */
package app.ephone.banking.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BankTransactionHistoryConfigAPIModel(
    val isSupported: Boolean,
    val transactionParserRegex: String? = null,
    val fetchActionTag: String? = null,
    val successTag: String? = null,
)
