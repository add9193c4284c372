/*
 * Pairs a list of language models with translations keyed by TranslationKey; both default to
 * empty.
 */
package app.localization.translation

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel

class TranslationBundle(
    val languages: List<LanguageModel> = emptyList(),
    val data: Map<TranslationKey, Translation> = emptyMap()
)
