package app.localization

import app.ephone.libs.localization.infrastructure.datasources.apiDatasources.LocalizationData

/**
 * Provides the [LocalizationData], with its translations replaced by the
 * combined default translation lists.
 */
class DefaultLocalizationData(): LocalizationDataSource {

    /**
     * Built once per instance. The array order sets the order of the flattened list, and duplicate
     * entries are kept rather than merged.
     */
    val translations = arrayOf(
        defaultTranslations5.defaultTranslations,
        defaultTranslations4.translations,
        translationCatalog.translations,
        defaultTranslations3.translations,
        defaultTranslations2.translations,
        translationSeed.translations,
        defaultTranslations.translations,
        translationSeeds.translations,
    ).asList()
        .flatten()

    override fun getLocalizationData(): LocalizationData {
        // copy keeps every other field of the seed; only translations is replaced.
        return localizationSeed.localization.copy(
            translations = translations
        )
    }
}
