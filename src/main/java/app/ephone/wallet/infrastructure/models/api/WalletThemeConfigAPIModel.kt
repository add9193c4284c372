/*
 * Serializable holder for a wallet's theme colors and logo.
 */
package app.ephone.wallet.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * walletLogo may be omitted and then defaults to null; both colors are required.
 */
@Keep
@Serializable
data class WalletThemeConfigAPIModel(
    val walletLogo: String? = null,
    val primaryColor: String,
    val onPrimaryColor: String,
)
