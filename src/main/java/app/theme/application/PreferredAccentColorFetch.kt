package app.theme.application

import android.app.Application
import app.settings.storage.AppDataStores.settingDatastore
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.koin.core.context.GlobalContext
import optional.Empty
import optional.Loaded
import optional.Optional

/**
 * Application-layer use case: Get User's Preferred Accent Color.
 *
 */
class PreferredAccentColorFetch(){

    /**
     * Fetches the preferred accent color from the Data Store.
     *
     * @return [Loaded] with the stored accent color, or [Empty] if none is stored.
     */

    suspend operator fun invoke(): Optional<String> {
        // GlobalContext.get() throws unless Koin has been started, so call this only after
        // startup.
        val context = GlobalContext.get().get<Application>()
        val prefs = context.settingDatastore
        // firstOrNull reads one snapshot only; a missing key gives null, which becomes
        // Empty.
        val theme = prefs.data.map { it[PreferenceKeys.accentColorKey] }.firstOrNull()
        return theme?.let { Loaded(it) }?: Empty
    }
}
