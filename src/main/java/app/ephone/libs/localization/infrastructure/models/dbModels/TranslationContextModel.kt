/*
 * Serializable record that names a translation key by id, with its last update time in
 * milliseconds.
 */
package app.ephone.libs.localization.infrastructure.models.dbModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TranslationContextModel(
    val id: String,
    val key: String,
    val updatedAtMillis: Long,
)
