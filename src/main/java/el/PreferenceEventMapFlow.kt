package el

import app.analytics.event.EventInfo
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
            // The value is the JSON-encoded enum name, so it keeps its quotes: DARK is sent as
            // "DARK" with the quote marks included.
            val eventInfo = EventInfo(
                eventName = "UserChangedThemePreference",
                sourceModule = "/ThemeEvents",
                eventVariation = "UNKNOWN",
                eventSchemaVersion = 1,
                origins = listOf("theme", "ui"),
                parameters = listOf(EventParam("preference", Json.encodeToString(it.preference.name))),
                )



            // Emits exactly one log command for each preference change received.
            collector.emit(LogEventCommand(
                eventInfo = eventInfo,
                withChildSpan = true,
            ))
        }
    }
}
