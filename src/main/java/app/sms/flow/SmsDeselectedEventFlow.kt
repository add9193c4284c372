/*
 * Turns each deselection event from a DeselectedFilterFlow into one analytics LogEventCommand.
 * Each collect call collects the upstream once and wraps the downstream collector in a fresh
 * mapper, which builds a new command for every value it receives. Nothing is shared between
 * collectors, so the flow stays cold and each collector gets its own pass.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmsDeselectedEventFlow(
    private val upstream: DeselectedFilterFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {
        upstream.collect(SmsDeselectedEventMapper(collector))
    }

    private class SmsDeselectedEventMapper(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {

            // The cast throws ClassCastException for any other value, null included, and that ends
            // the collection, so the upstream must emit only Deselected.
            value as SmsEvents.ThreadEvents.SelectionEvents.Deselected

            collector.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        "Deselected",
                        "/SmsEvents/ThreadEvents/SelectionEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-thread", "selection"),
                        emptyList()
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
