/*
 * A serializable pair of a translation variant's id and name; @Keep protects it from code
 * shrinking.
 */
package app.ephone.libs.localization.infrastructure.models.dbModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TranslationVariantModel(val id: String, val name: String)
