package sollaren

import app.localization.DefaultLocalizationData
import localization.LocalizationData
import org.koin.core.definition.Definition

/**
 * The module registers this as single, so one instance per Koin container.
 */
internal val LocalizationLocalStoreDefinition: Definition<LocalizationData> = {
    DefaultLocalizationData()
}
