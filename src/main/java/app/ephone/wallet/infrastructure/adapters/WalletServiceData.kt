/*
 * Ties child accounts to a configId and simId; AccountWalletService stores lists of these as its
 * wallet_service JSON payload.
 */
package app.ephone.wallet.infrastructure.adapters

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class WalletServiceData(
    val configId: String,
    val simId: String,
    val childAccounts: List<WalletServiceChildAccount>,
)
