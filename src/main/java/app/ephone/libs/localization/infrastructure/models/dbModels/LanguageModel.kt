/*
 * Describes a language as a serializable record with a code such as en_US, a sort order and an
 * active flag, plus built-in English and Amharic entries in its companion.
 */
package app.ephone.libs.localization.infrastructure.models.dbModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LanguageModel(
    val id: String,
    val name: String,
    val code: String,
    val order: Long,
    val active: Boolean,
) {
    companion object {
        @JvmField
        val ENGLISH = LanguageModel(
            id = "",
            name = "English",
            code = "en_US",
            order = 0,
            active = true,
        )
        private val AMHARIC = LanguageModel(
            id = "",
            name = "Amharic",
            code = "am_ET",
            order = 1,
            active = true,
        )
    }
}
