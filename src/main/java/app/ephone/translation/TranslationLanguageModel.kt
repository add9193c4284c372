package app.ephone.translation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * One language that translation/supportedLanguages offers; code is what a translate request
 * names as its target.
 */
@Keep
@Serializable
data class TranslationLanguageModel(
    val code: String,
    val name: String,
)
