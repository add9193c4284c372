package el

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import analytics2.LogEventCommand

class AccentColorEventMapFlow(
    private val upstream: AccentColorFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect {
            // The colour parameter is the JSON encoding of whatever i() returns.
            val eventInfo = EventInfo(
                eventName = "UserChangedPreferredAccentColor",
                sourceModule = "/ThemeEvents",
                eventVariation = "UNKNOWN",
                eventSchemaVersion = 1,
                origins = listOf("theme", "ui"),
                parameters = listOf(EventParam("color", Json.encodeToString(it.color.i()))),
                )



            // Emits exactly one log command for each accent colour change received.
            collector.emit(LogEventCommand(
                eventInfo = eventInfo,
                withChildSpan = true,
            ))
        }
    }
}
