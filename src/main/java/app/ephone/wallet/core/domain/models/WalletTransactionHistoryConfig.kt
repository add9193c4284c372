/*
 * Serializable settings record in which only isSupported is required; the three string fields
 * default to null when omitted.
 */
package app.ephone.wallet.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class WalletTransactionHistoryConfig(
    val isSupported: Boolean,
    val transactionParserRegex: String? = null,
    val fetchActionTag: String? = null,
    val successTag: String? = null
)
