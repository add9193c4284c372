package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes only RefillDialogDismissed events, in upstream order; every other event is dropped.
 */
class RefillDialogDismissedFilterFlow(private val upstream: Flow<AirtimeHomePageEvent>) : Flow<AirtimeHomePageEvent> {
    override suspend fun collect(collector: FlowCollector<AirtimeHomePageEvent>) {
        // Each collect call starts a fresh collection of upstream.
        return upstream.collect(RefillDialogDismissedFilterCollector(collector))
    }

    class RefillDialogDismissedFilterCollector(
        private val downstream: FlowCollector<AirtimeHomePageEvent>
    ) : FlowCollector<AirtimeHomePageEvent> {
        override suspend fun emit(value: AirtimeHomePageEvent) {
            if (value is AirtimeHomePageEvent.RefillDialogDismissed) {
                downstream.emit(value)
            }
        }
    }
}
