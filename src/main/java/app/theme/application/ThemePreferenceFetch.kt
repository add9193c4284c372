package app.theme.application

import android.app.Application
import app.settings.storage.AppDataStores
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.koin.core.context.GlobalContext
import el.ThemeMode
import uistate.UIState

/**
 * Application-layer use case: Get User's Theme Preference.
 *
 */
class ThemePreferenceFetch() {

    /**
     * Fetches the preferred theme from the Data Store.
     *
     * @return [UIState.Loaded] with the stored theme, or [UIState.Empty] if none is stored.
     */

    suspend operator fun invoke(): UIState<ThemeMode> {
        val context = GlobalContext.get().get<Application>()
        val prefs = AppDataStores.getSettingDatastore2(context)
        val theme = prefs.data.map { it[PreferenceKeys.themeKey] }.firstOrNull()
        // valueOf throws if the stored string is not an exact ThemeMode name. SetThemePreference
        // writes theme.name, so its values round-trip.
        return theme?.let { UIState.Loaded(ThemeMode.valueOf(it)) } ?: UIState.Empty

    }
}
