/*
 * Supplies analytics log commands from theme activity. It gets ThemeStore from the started Koin
 * application and merges two mapped flows over the store's event flow, one for theme preference
 * and one for accent color.
 */
package app.ephone.theme.application.state

import analytics.EventFlowSource
import navigation2.KoinHolder
import el.AccentColorEventMapFlow
import el.AccentColorFlow
import el.PreferenceEventMapFlow
import el.UserPreferenceFlow
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

object ThemeStateFlowProvider : EventFlowSource {
    override fun getEventFlow(): Flow<LogEventCommand> {
            // Throws IllegalStateException if this is called before Koin has started.
            val application = KoinHolder.application ?: error("KoinApplication has not been started")
            // Looks the store up in the root scope of the started dependency container.
            val themeStore = application.koin.get<ThemeStore>()
            return themeStore.eventFlow.run {
                merge(
                    PreferenceEventMapFlow(UserPreferenceFlow(this)),
                    AccentColorEventMapFlow(AccentColorFlow(this))
                )
            }
        }
}
