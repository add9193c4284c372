/*
 * Maps each theme preference change from UserPreferenceFlow to one analytics LogEventCommand,
 * collecting the source again on every collection.
 */
package el

import app.analytics.event.EventInfo
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import analytics2.LogEventCommand

class PreferenceEventMapFlow(
    private val upstream: UserPreferenceFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect {
            val eventInfo = EventInfo(
                "UserChangedThemePreference",
                "/ThemeEvents",
                "UNKNOWN",
                1,
                listOf("theme", "ui"),
                listOf(EventParam("preference", Json.encodeToJsonElement(it.preference.name))),
                )



            // Emitting inside the upstream collect means a slow collector also holds back the
            // source.
            collector.emit(LogEventCommand(
                eventInfo,
                true,
                null,
            ))
        }
    }
}
