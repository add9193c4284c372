/*
 * Maps every value from the dismiss-group upstream to one identical analytics log command, with
 * Firebase logging turned on.
 */
package sms.receive.interceptor

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DismissSmsNotificationGroupMapFlow(
    private val upstream: DismissGroupFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Nothing runs until collect is called, and each emit suspends until downstream handles
        // it, so the upstream advances only at the logger's pace. The event itself is never read.
        upstream.collect { event ->
            collector.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        "DismissSmsNotificationGroupRequested",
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
