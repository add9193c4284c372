/*
 * Maps every value passed by the show-notification filter to one fixed analytics log command, with
 * Firebase logging turned on.
 */
package sms.receive.interceptor

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowSmsNotificationMapFlow(
    private val upstream: ShowNotificationFilter,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // The event's contents are ignored, so ten filtered events produce ten identical commands.
        // When the upstream completes or throws, this flow ends the same way.
        upstream.collect { event ->
            collector.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        "ShowSmsNotificationRequested",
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
