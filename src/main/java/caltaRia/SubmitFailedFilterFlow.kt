/*
 * Narrows a flow of ApplyPromoCodeEvent to its SubmitFailed elements and passes them on unchanged
 * and in order.
 */
package caltaRia

import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubmitFailedFilterFlow(
    private val upstream: Flow<ApplyPromoCodeEvent>
) : Flow<ApplyPromoCodeEvent.SubmitFailed> {
    override suspend fun collect(collector: FlowCollector<ApplyPromoCodeEvent.SubmitFailed>) {
        // Other events are skipped silently. If none match, this flow completes empty.
        upstream.collect { event ->
            if (event is ApplyPromoCodeEvent.SubmitFailed) {
                collector.emit(event)
            }
        }
    }
}
