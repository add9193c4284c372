/*
 * Serializable shape of transaction history settings; only isSupported is required, the rest
 * default to null.
 */
package app.ephone.wallet.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WalletTransactionHistoryConfigAPIModel(
    val isSupported: Boolean,
    val transactionParserRegex: String? = null,
    val fetchActionTag: String? = null,
    val successTag: String? = null
)
