/*
 * Narrows a flow of ApplyPromoCodeEvent to its SubmitStarted elements and passes them on unchanged
 * and in order.
 */
package caltaRia

import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubmitStartedFilterFlow(
    private val upstream: Flow<ApplyPromoCodeEvent>
) : Flow<ApplyPromoCodeEvent.SubmitStarted> {
    override suspend fun collect(collector: FlowCollector<ApplyPromoCodeEvent.SubmitStarted>) {
        // Other events are skipped silently. If none match, this flow completes empty.
        upstream.collect { event ->
            if (event is ApplyPromoCodeEvent.SubmitStarted) {
                collector.emit(event)
            }
        }
    }
}
