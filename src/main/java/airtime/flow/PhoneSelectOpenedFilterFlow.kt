package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes only PhoneSelectOpened events, in upstream order; every other event is dropped.
 */
class PhoneSelectOpenedFilterFlow(private val upstream: Flow<AirtimeHomePageEvent>) : Flow<AirtimeHomePageEvent> {
    override suspend fun collect(collector: FlowCollector<AirtimeHomePageEvent>) {
        // Each collect call starts a fresh collection of upstream.
        return upstream.collect(PhoneSelectOpenedFilterCollector(collector))
    }

    class PhoneSelectOpenedFilterCollector(
        private val downstream: FlowCollector<AirtimeHomePageEvent>
    ) : FlowCollector<AirtimeHomePageEvent> {
        override suspend fun emit(value: AirtimeHomePageEvent) {
            if (value is AirtimeHomePageEvent.PhoneSelectOpened) {
                downstream.emit(value)
            }
        }
    }
}
