/*
 * Narrows a flow of ApplyPromoCodeEvent to its SubmitValidationFailed elements and passes them on
 * unchanged and in order.
 */
package caltaRia

import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValidationFailedFilterFlow(
    private val upstream: Flow<ApplyPromoCodeEvent>
) : Flow<ApplyPromoCodeEvent.SubmitValidationFailed> {
    override suspend fun collect(collector: FlowCollector<ApplyPromoCodeEvent.SubmitValidationFailed>) {
        // Other events, including SubmitFailed, are skipped silently. If none match, this flow
        // completes empty.
        upstream.collect { event ->
            if (event is ApplyPromoCodeEvent.SubmitValidationFailed) {
                collector.emit(event)
            }
        }
    }
}
