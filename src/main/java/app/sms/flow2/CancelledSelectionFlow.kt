/*
 * Turns each value from a CancelledSelectionFilterFlow into one fixed analytics LogEventCommand.
 * Calling collect wraps the downstream collector in a private collector and passes that wrapper
 * upstream. The wrapper checks each value's type and emits the same Firebase-logged event in its
 * place.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps SMS selection cancellation events into [LogEventCommand] instances.
 */
 class CancelledSelectionFlow(
    private val cancelledSelectionFlow: CancelledSelectionFilterFlow
) : Flow<LogEventCommand> {

    /**
     * Nothing runs until collect is called, and each call subscribes to the upstream flow again.
     */
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {
        // Suspends until the upstream flow completes, because each upstream emission goes straight
        // through to the downstream collector.
        cancelledSelectionFlow.collect(

            CancelledSelectionCollector(

                downstream = collector
            )
        )
    }

    /**
     * Converts selection cancellation events into log commands.
     */
    private class CancelledSelectionCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Serves only as a runtime type check: any other value throws ClassCastException and
            // ends collection.
            value as SmsMessageEvents.SelectionEvents.CancelledSelectionMode

            // The command never depends on the value's contents, so every cancellation produces an
            // identical event.
            downstream.emit(

                LogEventCommand(

                    EventInfo(
                        "CancelledSelectionMode",
                        "/SmsMessageEvents/SelectionEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "selection"),
                        emptyList()
                    ),

                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
