/*
 * Turns each accent color change from AccentColorFlow into one analytics LogEventCommand. Nothing
 * is cached, so every collection collects the upstream again.
 */
package el

import androidx.compose.ui.graphics.toArgb
import app.analytics.event.EventInfo
import kotlinx.serialization.json.encodeToJsonElement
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
            val eventInfo = EventInfo(
                "UserChangedPreferredAccentColor",
                "/ThemeEvents",
                "UNKNOWN",
                1,
                listOf("theme", "ui"),
                listOf(EventParam("color", Json.encodeToJsonElement(it.color.toArgb()))),
                )



            // Emitting inside the upstream collect means a slow collector also holds back the
            // source flow.
            collector.emit(LogEventCommand(
                eventInfo,
                true,
                null,
            ))
        }
    }
}
