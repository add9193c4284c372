/*
 * Serializable bank theme: two required color strings and an optional logo.
 */
package app.ephone.banking.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class BankThemeConfig(
    val bankLogo: String? = null,
    val primaryColor: String,
    val onPrimaryColor: String,
)
