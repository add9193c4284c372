/*
 * Builds a RefillDialogOpened analytics LogEventCommand, tagged service and airtime with no
 * parameters, for every event the upstream flow emits. The mapping happens inside a collector
 * wrapped around the downstream one.
 */
package airtime.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefillDialogOpenedMapFlow(private val upstream: Flow<AirtimeHomePageEvent>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        return upstream.collect(RefillDialogOpenedMapCollector(collector))
    }
    
    class RefillDialogOpenedMapCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<AirtimeHomePageEvent> {
        override suspend fun emit(value: AirtimeHomePageEvent) {
            // This cast rejects everything except RefillDialogOpened with a ClassCastException
            // that ends collection, so the upstream flow must carry only that event.
            val event = value as AirtimeHomePageEvent.RefillDialogOpened
            downstream.emit(LogEventCommand(
                eventInfo = EventInfo(
                    "RefillDialogOpened",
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
