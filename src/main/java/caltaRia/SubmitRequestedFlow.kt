/*
 * Selects ApplyPromoCodeEvent.SubmitRequested values out of an untyped upstream flow. Collecting
 * installs a wrapper collector whose emit forwards a value only when it has that type.
 */
package caltaRia

import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubmitRequestedFlow(
    private val upstream: Flow<Any>,
) : Flow<ApplyPromoCodeEvent.SubmitRequested> {
    override suspend fun collect(collector: FlowCollector<ApplyPromoCodeEvent.SubmitRequested>) {
        // Exceptions from upstream or downstream propagate out of this call unchanged.
        upstream.collect(SubmitRequestedCollector(collector))
    }

    private class SubmitRequestedCollector(
        private val collector: FlowCollector<ApplyPromoCodeEvent.SubmitRequested>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            if (value is ApplyPromoCodeEvent.SubmitRequested) {
                collector.emit(value)
            }
        }
    }
}
