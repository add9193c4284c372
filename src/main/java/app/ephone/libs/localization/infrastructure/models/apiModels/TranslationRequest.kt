/*
 * A serializable request body pairing text with a target language code, which @Keep protects from
 * shrinking.
 */
package app.ephone.libs.localization.infrastructure.models.apiModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TranslationRequest(
    val text: String,
    val targetLanguageCode: String,
)
