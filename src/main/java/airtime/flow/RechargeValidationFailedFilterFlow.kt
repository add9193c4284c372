package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes only RechargeValidationFailed events, in upstream order; every other event is dropped.
 */
class RechargeValidationFailedFilterFlow(private val upstream: Flow<AirtimeHomePageEvent>) : Flow<AirtimeHomePageEvent> {
    override suspend fun collect(collector: FlowCollector<AirtimeHomePageEvent>) {
        // Each collect call starts a fresh collection of upstream.
        return upstream.collect(RechargeValidationFailedFilterCollector(collector))
    }

    class RechargeValidationFailedFilterCollector(
        private val downstream: FlowCollector<AirtimeHomePageEvent>
    ) : FlowCollector<AirtimeHomePageEvent> {
        override suspend fun emit(value: AirtimeHomePageEvent) {
            if (value is AirtimeHomePageEvent.RechargeValidationFailed) {
                downstream.emit(value)
            }
        }
    }
}
