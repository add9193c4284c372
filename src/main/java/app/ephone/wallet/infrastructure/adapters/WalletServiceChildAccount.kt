/*
 * Holds one child account's number, currency, update time and transactions within
 * WalletServiceData.
 */
package app.ephone.wallet.infrastructure.adapters

import androidx.annotation.Keep

import app.ephone.wallet.core.domain.models.WalletTransaction

import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, accountNumber, currency and lastUpdatedOn are required when
 * decoding; the other fields fall back to their defaults if absent.
 */
@Serializable
@Keep
data class WalletServiceChildAccount(
    val accountName: String? = null,
    val accountNumber: String,
    val currency: String,
    val lastUpdatedOn: Long,
    val indexInUssd: Int? = null,
    val transactions: List<WalletTransaction> = emptyList(),
)
