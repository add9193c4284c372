/*
 * Serializable bank branding with two required color strings and a logo that decodes to null when
 * it is omitted.
 */
package app.ephone.banking.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BankThemeConfigAPIModel(
    val bankLogo: String? = null,
    val primaryColor: String,
    val onPrimaryColor: String
)
