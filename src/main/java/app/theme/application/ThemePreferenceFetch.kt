package app.theme.application

import android.app.Application
import app.settings.storage.AppDataStores.settingDatastore
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.koin.core.context.GlobalContext
import el.ThemeMode
import optional.Empty
import optional.Loaded
import optional.Optional

/**
 * Application-layer use case: Get User's Theme Preference.
 *
 */
class ThemePreferenceFetch() {

    /**
     * Fetches the preferred theme from the Data Store.
     *
     * @return [Loaded] with the stored theme, or [Empty] if none is stored.
     */

    suspend operator fun invoke(): Optional<ThemeMode> {
        val context = GlobalContext.get().get<Application>()
        val prefs = context.settingDatastore
        val theme = prefs.data.map { it[PreferenceKeys.themeKey] }.firstOrNull()
        // valueOf throws if the stored string is not an exact ThemeMode name. SetThemePreference
        // writes theme.name, so its values round-trip.
        return theme?.let { Loaded(ThemeMode.valueOf(it)) } ?: Empty

    }
}
