/*
 * Serializable wallet theme: an optional logo that defaults to null, and two required color
 * strings.
 */
package app.ephone.wallet.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class WalletThemeConfig(
    val walletLogo: String? = null,
    val primaryColor: String,
    val onPrimaryColor: String
)
