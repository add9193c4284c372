package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes only RefillDialogOpened events, in upstream order; every other event is dropped.
 */
class RefillDialogOpenedFilterFlow(private val upstream: Flow<AirtimeHomePageEvent>) : Flow<AirtimeHomePageEvent> {
    override suspend fun collect(collector: FlowCollector<AirtimeHomePageEvent>) {
        // Each collect call starts a fresh collection of upstream.
        return upstream.collect(RefillDialogOpenedFilterCollector(collector))
    }

    class RefillDialogOpenedFilterCollector(
        private val downstream: FlowCollector<AirtimeHomePageEvent>
    ) : FlowCollector<AirtimeHomePageEvent> {
        override suspend fun emit(value: AirtimeHomePageEvent) {
            if (value is AirtimeHomePageEvent.RefillDialogOpened) {
                downstream.emit(value)
            }
        }
    }
}
