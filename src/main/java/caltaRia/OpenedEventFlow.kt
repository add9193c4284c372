/*
 * Filters an untyped stream down to its ApplyPromoCodeEvent.Opened items. The wrapping collector
 * checks the type of each upstream value and passes only matches on to the caller's collector,
 * keeping their order.
 */
package caltaRia

import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenedEventFlow(
    private val upstream: Flow<Any>,
) : Flow<ApplyPromoCodeEvent.Opened> {
    override suspend fun collect(collector: FlowCollector<ApplyPromoCodeEvent.Opened>) {
        upstream.collect(OpenedEventCollector(collector))
    }

    private class OpenedEventCollector(
        private val collector: FlowCollector<ApplyPromoCodeEvent.Opened>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Anything else, including other event types, is dropped without error.
            if (value is ApplyPromoCodeEvent.Opened) {
                collector.emit(value)
            }
        }
    }
}
