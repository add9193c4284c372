/*
 * Maps each item from the forward-selection flow to one fixed LogEventCommand and ignores the item
 * itself; each collection of this flow starts a fresh collection of the upstream.
 */
package app.sms.flow2

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ForwardSelectedLogFlow(
    private val upstream: ForwardSelectedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect{
            // The command is built anew for each item, but every field is constant, so repeated
            // forwards log identical commands.
            val command = LogEventCommand(
                EventInfo(
                    "ForwardSelectedEvent",
                    "/SmsMessageEvents",
                    "UNKNOWN",
                    1,
                    listOf("sms"),
                    emptyList()
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
            collector.emit(command)
        }
    }
}
