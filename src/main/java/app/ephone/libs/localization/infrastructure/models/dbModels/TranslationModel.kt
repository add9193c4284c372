/*
 * Serializable record holding one translated string, linked by id to a language, a context and a
 * variant, and stamped with its update time.
 */
package app.ephone.libs.localization.infrastructure.models.dbModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TranslationModel(
    val id: String,
    val languageId: String,
    val contextId: String,
    val variantId: String,
    val value: String,
    val updatedAtMillis: Long,
)
