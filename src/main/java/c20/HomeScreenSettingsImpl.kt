package c20

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.settings.storage.AppDataStores.settingDatastore
import settings.HomeScreenSettings

/**
 * Keeps the home screen settings in the app's "settings" datastore.
 */
class HomeScreenSettingsImpl(private val context: Context) : HomeScreenSettings {
    override suspend fun update(openOnTelsaRio: Boolean) {
        context.settingDatastore.edit { prefs ->
            prefs[booleanPreferencesKey("open_on_telsario")] = openOnTelsaRio
        }
    }
}
