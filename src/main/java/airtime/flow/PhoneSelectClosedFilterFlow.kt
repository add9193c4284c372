package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes only PhoneSelectClosed events, in upstream order; every other event is dropped.
 */
class PhoneSelectClosedFilterFlow(private val upstream: Flow<AirtimeHomePageEvent>) : Flow<AirtimeHomePageEvent> {
    override suspend fun collect(collector: FlowCollector<AirtimeHomePageEvent>) {
        // Each collect call starts a fresh collection of upstream.
        return upstream.collect(PhoneSelectClosedFilterCollector(collector))
    }

    class PhoneSelectClosedFilterCollector(
        private val downstream: FlowCollector<AirtimeHomePageEvent>
    ) : FlowCollector<AirtimeHomePageEvent> {
        override suspend fun emit(value: AirtimeHomePageEvent) {
            if (value is AirtimeHomePageEvent.PhoneSelectClosed) {
                downstream.emit(value)
            }
        }
    }
}
