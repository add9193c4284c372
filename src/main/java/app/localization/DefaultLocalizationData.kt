/*
 * Supplies bundled localization data: the seed record with its translations swapped for one list
 * joined from eight sources.
 */
package app.localization

import app.ephone.libs.localization.infrastructure.datasources.apiDatasources.LocalizationData

/**
 * Provides the [LocalizationData], with its translations replaced by the
 * combined default translation lists.
 */
class DefaultLocalizationData(): LocalizationDataSource {

    /**
     * Built once at construction, so every call below shares it; flatten concatenates the sources
     * in the listed order and keeps duplicates.
     */
    val translations = arrayOf(
        DefaultTranslations5.DEFAULT_TRANSLATIONS,
        DefaultTranslations4,
        TranslationCatalog.translations,
        DefaultTranslations3.translations,
        defaultTranslations2.translations,
        TranslationSeed.translations,
        DefaultTranslations.translations,
        TranslationSeeds.translations,
    ).asList()
        .flatten()

    /**
     * All other fields come unchanged from LocalizationSeed.localization.
     */
    override fun getLocalizationData(): LocalizationData {
        return LocalizationSeed.localization.copy(
            translations = translations
        )
    }
}
