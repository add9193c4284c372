/*
 * Turns each item collected from a FilterDeleteRequestedFlow into one fixed analytics
 * LogEventCommand and passes it downstream. Every collect call collects the upstream again through
 * a new wrapping collector, and emissions run in the collector's coroutine.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteRequestedFlow(
    private val upstream: FilterDeleteRequestedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(DeleteRequestedCollector(collector))
    }

    private class DeleteRequestedCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {
        /**
         * The value is ignored, so every upstream item, including null, yields an identical
         * command with no parameters.
         */
        override suspend fun emit(value: Any?) {
            val command = LogEventCommand(
                EventInfo(
                    "Requested",
                    "/SmsEvents/CategoryEvents/DeleteEvents",
                    "UNKNOWN",
                    1,
                    listOf("sms", "sms-category", "delete"),
                    emptyList(),
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
            downstream.emit(command)
        }
    }
}
