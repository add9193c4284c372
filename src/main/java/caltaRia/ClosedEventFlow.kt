/*
 * Narrows an untyped event stream to its ApplyPromoCodeEvent.Closed values. Collecting wraps the
 * downstream collector in a filter that forwards matches and drops everything else.
 */
package caltaRia

import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClosedEventFlow(
    private val upstream: Flow<Any>,
) : Flow<ApplyPromoCodeEvent.Closed> {
    override suspend fun collect(collector: FlowCollector<ApplyPromoCodeEvent.Closed>) {
        // Each collect call collects upstream again, and nothing is cached between collectors.
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val collector: FlowCollector<ApplyPromoCodeEvent.Closed>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Values that do not match return without suspending, and the smart cast forwards
            // matches with their narrowed type.
            if (value is ApplyPromoCodeEvent.Closed) {
                collector.emit(value)
            }
        }
    }
}
