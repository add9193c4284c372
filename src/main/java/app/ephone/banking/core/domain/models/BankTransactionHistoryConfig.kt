/*
 * Serializable transaction-history settings: only isSupported is required, while the regex and tag
 * fields default to null.
 */
package app.ephone.banking.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class BankTransactionHistoryConfig(
    val isSupported: Boolean,
    val transactionParserRegex: String? = null,
    val fetchActionTag: String? = null,
    val successTag: String? = null,
)
