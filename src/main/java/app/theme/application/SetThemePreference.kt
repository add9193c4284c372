package app.theme.application

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.settings.storage.AppDataStores.settingDatastore
import org.koin.core.context.GlobalContext
import el.ThemeMode

/**
 * Application-layer use case: Set User's Theme Preference.
 *
 * @param theme Preferred Theme
 */
class SetThemePreference(private val theme: ThemeMode){

    /**
     * Saves the preferred theme to the Data Store.
     *
     */

    suspend operator fun invoke(): Preferences {
        val context = GlobalContext.get().get<Application>()
        val prefs = context.settingDatastore
        // Stores the enum name so ThemePreferenceFetch can rebuild it with valueOf. Renaming a
        // ThemeMode constant breaks values already stored.
        val storeValue = prefs.edit{it[PreferenceKeys.themeKey] = theme.name }
        return storeValue
}
}
