/*
 * Koin definition supplying DefaultLocalizationData as the LocalizationDataSource, built with no
 * dependencies.
 */
package sollaren

import app.localization.DefaultLocalizationData
import app.localization.LocalizationDataSource
import org.koin.core.definition.Definition

internal val LocalizationLocalStoreDefinition: Definition<LocalizationDataSource> = {
    DefaultLocalizationData()
}
