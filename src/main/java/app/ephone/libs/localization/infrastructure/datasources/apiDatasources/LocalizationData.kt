/*
 * Holds the four lists that fetchAll returns in one response: languages, contexts, variants and
 * translations. The class is serializable so the JSON body can be decoded into it, and @Keep stops
 * code shrinking from renaming or removing it.
 */
package app.ephone.libs.localization.infrastructure.datasources.apiDatasources

import androidx.annotation.Keep
import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationContextModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationVariantModel
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LocalizationData(
    val languages: List<LanguageModel>,
    val contexts: List<TranslationContextModel>,
    val variants: List<TranslationVariantModel>,
    val translations: List<TranslationModel>,
)
