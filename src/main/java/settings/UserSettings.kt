package settings

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import app.settings.storage.AppDataStores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Locale

/**
 * The user's settings kept in the "settings" DataStore. The country is the one stored under
 * "country", or the device's own when none was stored.
 */
class UserSettings private constructor(private val context: Context) {

    data class Values(val country: String)

    val data: Flow<Values> = with(AppDataStores) { context.settingDatastore }.data.map {
        Values(country = it[stringPreferencesKey("country")] ?: Locale.getDefault().country)
    }

    companion object {
        fun getInstance(context: Context) = UserSettings(context.applicationContext)
    }
}
