/*
 * Narrows a flow of arbitrary events to accent color changes only. Any other value is dropped
 * without error, because the when has no else branch.
 */
package el

import app.ephone.theme.application.state.ThemeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccentColorFlow(private val upstream: Flow<Any>) : Flow<ThemeEvents.UserChangedPreferredAccentColor> {
    override suspend fun collect(collector: FlowCollector<ThemeEvents.UserChangedPreferredAccentColor>) = upstream.collect {
        when (it) {
            is ThemeEvents.UserChangedPreferredAccentColor -> collector.emit(it)
        }
    }
}
