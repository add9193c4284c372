/*
 * Converts each airtime home page event into a RefillDialogDismissed analytics LogEventCommand
 * with no parameters, tagged service and airtime. A wrapping collector builds one command per
 * incoming event and emits it downstream.
 */
package airtime.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefillDialogDismissedMapFlow(private val upstream: Flow<AirtimeHomePageEvent>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        return upstream.collect(RefillDialogDismissedMapCollector(collector))
    }
    
    class RefillDialogDismissedMapCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<AirtimeHomePageEvent> {
        override suspend fun emit(value: AirtimeHomePageEvent) {
            // The cast is the only check on the input: any event other than RefillDialogDismissed
            // throws ClassCastException and aborts collection, so upstream has to be filtered
            // first.
            val event = value as AirtimeHomePageEvent.RefillDialogDismissed
            downstream.emit(LogEventCommand(
                eventInfo = EventInfo(
                    "RefillDialogDismissed",
                    "/AirtimeHomePageEvent",
                    "UNKNOWN",
                    1,
                    listOf("service", "airtime"),
                    emptyList()
                ),
                true,
                null))
        }
    }
}
