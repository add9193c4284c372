package c20

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.settings.storage.AppDataStores.settingDatastore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import settings.HomeScreenSettings

/**
 * Keeps the home screen settings in the app's "settings" datastore.
 */
class HomeScreenSettingsImpl(private val context: Context) : HomeScreenSettings {
    override suspend fun update(openOnDialerPad: Boolean) {
        context.settingDatastore.edit { prefs ->
            prefs[booleanPreferencesKey("open_on_telsario")] = openOnDialerPad
        }
    }

    override val openDialPadPreference: Flow<Boolean>
        get() = context.settingDatastore.data.map { it[booleanPreferencesKey("open_on_telsario")] ?: false }
}
