package fi

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Builds one log command for each PushRequested event, in upstream order.
 */
class PushRequestFlow(private val upstream: PushRequestedFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { event ->
            val info = EventInfo(
                "PushRequested",
                "/NavigationEvents",
                "UNKNOWN",
                1,
                listOf("navigation", "push"),
                listOf(
                    EventParam("destination", Json.encodeToJsonElement(event.command.toUrl())),
                ),
            )
            collector.emit(LogEventCommand(info, true, null))
        }
    }
}
