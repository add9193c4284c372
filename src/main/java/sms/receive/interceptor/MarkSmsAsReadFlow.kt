/*
 * Turns each mark-as-read request from MarkAsReadFilter into one analytics LogEventCommand flagged
 * for Firebase logging. Collection is cold: each collect call collects the upstream afresh, and
 * each upstream event yields exactly one command.
 */
package sms.receive.interceptor

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MarkSmsAsReadFlow(private val upstream: MarkAsReadFilter) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { event ->
            event as SmsReceiveEvents.MarkSmsAsReadRequested
            collector.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        "MarkSmsAsReadRequested",
                        "/ReceiveSms",
                        "UNKNOWN",
                        1,
                        emptyList(),
                        emptyList()
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
