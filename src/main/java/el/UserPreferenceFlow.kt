/*
 * Narrows a flow of arbitrary events to theme preference changes. Other values are skipped
 * silently, since the when has no else branch.
 */
package el

import app.ephone.theme.application.state.ThemeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserPreferenceFlow(private val upstream: Flow<Any>) : Flow<ThemeEvents.UserChangedThemePreference> {
    override suspend fun collect(collector: FlowCollector<ThemeEvents.UserChangedThemePreference>) = upstream.collect {
        when (it) {
            is ThemeEvents.UserChangedThemePreference -> collector.emit(it)
        }
    }
}
