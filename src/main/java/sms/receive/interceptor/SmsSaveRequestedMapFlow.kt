/*
 * Emits one fixed "SmsSaveRequested" log command per value from the save-requested filter, leaving
 * all filtering to that upstream.
 */
package sms.receive.interceptor

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmsSaveRequestedMapFlow(
    private val upstream: SmsSaveRequestedFilter,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each call to collect starts its own upstream collect call, so two collectors each
        // receive their own command for every event they see.
        upstream.collect { event ->
            collector.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        "SmsSaveRequested",
                        "/ReceiveSms",
                        "UNKNOWN",
                        1,
                        emptyList(),
                        emptyList(),
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                )
            )
        }
    }
}
