/*
 * Emits one fixed "SmsSaved" log command for every value the saved filter passes through.
 */
package sms.receive.interceptor

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmsSavedMapFlow(
    private val upstream: SmsSavedFilter,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // emit runs inside the upstream's collect lambda, so a slow downstream logger holds up the
        // upstream. The event value itself is discarded.
        upstream.collect { event ->
            collector.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        "SmsSaved",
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
