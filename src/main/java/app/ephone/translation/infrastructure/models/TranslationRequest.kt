/*
 * Serializable payload holding a list of texts and one language code; @Keep stops code shrinking
 * from removing it.
 */
package app.ephone.translation.infrastructure.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TranslationRequest(
        val texts: List<String>,
        val languageCode: String,
)
