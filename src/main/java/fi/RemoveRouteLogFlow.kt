package fi

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Builds one log command for each RemoveRoute event, in upstream order.
 */
class RemoveRouteLogFlow(private val upstream: RemoveRouteFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { event ->
            val info = EventInfo(
                "RemoveRoute",
                "/NavigationEvents",
                "UNKNOWN",
                1,
                listOf("navigation", "remove"),
                listOf(
                    EventParam("routeName", Json.encodeToJsonElement(event.routeName)),
                    EventParam("pop", Json.encodeToJsonElement(event.pop)),
                ),
            )
            collector.emit(LogEventCommand(info, true, null))
        }
    }
}
