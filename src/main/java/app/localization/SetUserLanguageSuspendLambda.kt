/*
 * Saves the chosen locale string to the settings preferences under user_locale_key.
 */
package app.localization

import app.settings.storage.AppDataStores

suspend fun setUserLanguage(repository: LocalizationRepositoryImpl, locale: String) {
   val prefStore = AppDataStores.settingsPrefs
    prefStore.writeValue("user_locale_key", locale)
}
