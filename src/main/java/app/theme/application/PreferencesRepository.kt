/*
 * Implements the effects interface by moving each preference read or write onto Dispatchers.IO,
 * then building a one-shot operation object and invoking it at once.
 */
package app.theme.application

import el.ThemeMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreferencesRepository : effects.UssdEffects {

    override suspend fun fetchUssd(
        ussd: String,
    ) {
        // The ussd string is handed unchanged to SetPreferredAccentColor.
        withContext(Dispatchers.IO) { SetPreferredAccentColor(ussd)() }
    }

    override suspend fun dispatch(
        mode: ThemeMode,
    ) {
        withContext(Dispatchers.IO) { SetThemePreference(mode)() }
    }

    override suspend fun load() = withContext(
        Dispatchers.IO
    ) { PreferredAccentColorFetch()() }

    override suspend fun refresh() = withContext(
        Dispatchers.IO
    ) { ThemePreferenceFetch()() }
}
