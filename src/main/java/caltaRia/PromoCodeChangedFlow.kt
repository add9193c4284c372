/*
 * Yields only the ApplyPromoCodeEvent.PromoCodeChanged values from an upstream of arbitrary
 * objects. The private collector type-tests each item and forwards matches in arrival order.
 */
package caltaRia

import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PromoCodeChangedFlow(
    private val upstream: Flow<Any>,
) : Flow<ApplyPromoCodeEvent.PromoCodeChanged> {
    override suspend fun collect(collector: FlowCollector<ApplyPromoCodeEvent.PromoCodeChanged>) {
        upstream.collect(PromoCodeChangedCollector(collector))
    }

    private class PromoCodeChangedCollector(
        private val collector: FlowCollector<ApplyPromoCodeEvent.PromoCodeChanged>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Emission suspends until the downstream collector has handled the value.
            if (value is ApplyPromoCodeEvent.PromoCodeChanged) {
                collector.emit(value)
            }
        }
    }
}
