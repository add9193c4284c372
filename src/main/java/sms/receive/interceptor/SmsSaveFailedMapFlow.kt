/*
 * Emits one fixed "SmsSaveFailed" log command for each value the save-failed filter lets through.
 */
package sms.receive.interceptor

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmsSaveFailedMapFlow(
    private val upstream: SmsSaveFailedFilter,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Only the number of failures reaches analytics, since no field of the event is copied
        // into the command. A collector that cancels also stops the upstream collection.
        upstream.collect { event ->
            collector.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        "SmsSaveFailed",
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
