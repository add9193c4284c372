package app.localization

import app.ephone.libs.localization.infrastructure.datasources.apiDatasources.LocalizationData

interface LocalizationDataSource {
    /**
     * Not a suspend function, so implementations must return the data synchronously.
     */
    fun getLocalizationData(): LocalizationData
}
