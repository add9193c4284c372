package fi

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Builds one log command for each PopRequested event, in upstream order.
 */
class PopRequestFlow(private val upstream: PopRequestedFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { _ ->
            val info = EventInfo(
                "PopRequested",
                "/NavigationEvents",
                "UNKNOWN",
                1,
                listOf("navigation", "pop"),
                emptyList(),
            )
            collector.emit(LogEventCommand(info, true, null))
        }
    }
}
