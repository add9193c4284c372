/*
 * Narrows an untyped flow to its DismissedPromoReward values, passing each matching value on
 * unchanged and in upstream order.
 */
package airtime.flow2

import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only AirtimePageEvents.DismissedPromoReward values.
 */
class DismissedPromoRewardFilterFlow(
    val upstream: Flow<*>
) : Flow<AirtimePageEvents.DismissedPromoReward> {

    override suspend fun collect(
        collector: FlowCollector<AirtimePageEvents.DismissedPromoReward>
    ) {
        upstream.collect(DismissedPromoRewardFilterCollector(collector))
    }

    class DismissedPromoRewardFilterCollector(
        val downstream: FlowCollector<AirtimePageEvents.DismissedPromoReward>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Every other value, null included, is dropped silently rather than failing, so a
            // mixed event stream can feed this flow.
            if (value is AirtimePageEvents.DismissedPromoReward) {
                downstream.emit(value)
            }
        }
    }
}
