/*
 * Narrows a flow of ApplyPromoCodeEvent to its SubmitSucceeded elements and passes them on
 * unchanged and in order.
 */
package caltaRia

import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubmitSucceededFilterFlow(
    private val upstream: Flow<ApplyPromoCodeEvent>
) : Flow<ApplyPromoCodeEvent.SubmitSucceeded> {
    override suspend fun collect(collector: FlowCollector<ApplyPromoCodeEvent.SubmitSucceeded>) {
        // Other events are skipped silently. If none match, this flow completes empty.
        upstream.collect { event ->
            if (event is ApplyPromoCodeEvent.SubmitSucceeded) {
                collector.emit(event)
            }
        }
    }
}
