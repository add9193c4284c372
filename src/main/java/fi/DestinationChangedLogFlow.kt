package fi

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Builds one log command for each DestinationChanged event, in upstream order.
 */
class DestinationChangedLogFlow(private val upstream: DestinationChangedFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { event ->
            val info = EventInfo(
                "DestinationChanged",
                "/NavigationEvents",
                "UNKNOWN",
                1,
                listOf("navigation", "destination"),
                listOf(
                    EventParam("route", Json.encodeToJsonElement(event.destination.route)),
                ),
            )
            collector.emit(LogEventCommand(info, true, null))
        }
    }
}
