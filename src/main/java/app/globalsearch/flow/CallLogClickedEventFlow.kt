/*
 * Maps each call-log click from the upstream flow to one fixed analytics log command; the flow is
 * cold, so collecting it starts collecting the upstream flow.
 */
package app.globalsearch.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CallLogClickedEventFlow(
    private val upstream: CallLogClickedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {
        // The event carries no parameters because the clicked item is ignored, so repeated clicks
        // produce indistinguishable commands delivered in upstream order.
        upstream.collect { _ ->
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "CallLogClicked",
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
