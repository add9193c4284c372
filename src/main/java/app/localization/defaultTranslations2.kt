package app.localization

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationModel

/**
 * One of the default translation lists that DefaultLocalizationData flattens. Its entries are not in this source, so
 * it holds none; the other lists carry the embedded translations.
 */
object defaultTranslations2 {
    val translations = listOf<TranslationModel>()
}
