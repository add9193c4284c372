/*
 * Turns each signal from the upstream call-log call-click flow into one analytics log command with
 * fixed name, path and tag list; nothing runs until a collector subscribes.
 */
package app.globalsearch.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CallLogCallClickedEventFlow(
    private val upstream: CallLogCallClickedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {
        // The upstream value is discarded, so every emission yields an identical command, and emit
        // suspends until the downstream collector has taken it.
        upstream.collect { _ ->
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "CallLogCallClicked",
                        "/GlobalSearchEvents",
                        "UNKNOWN",
                        1,
                        listOf("search"),
                        emptyList()
                    ),
                    true,
                    null
                )
            )
        }
    }
}
