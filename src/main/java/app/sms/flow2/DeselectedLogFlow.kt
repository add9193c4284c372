/*
 * Turns every item from the deselection flow into the same analytics LogEventCommand, one per
 * upstream emission; the item's contents are never read.
 */
package app.sms.flow2

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeselectedLogFlow(
    private val upstream: DeselectedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect{
            val command = LogEventCommand(
                EventInfo(
                    "Deselected",
                    "/SmsMessageEvents/SelectionEvents",
                    "UNKNOWN",
                    1,
                    listOf("sms", "selection"),
                    emptyList()
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
            // Emitting inside the upstream lambda sends each command before the next upstream item
            // is taken.
            collector.emit(command)
        }
    }
}
