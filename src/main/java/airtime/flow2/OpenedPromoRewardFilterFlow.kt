/*
 * Narrows an untyped flow to its OpenedPromoReward values, forwarding each match unchanged and in
 * upstream order.
 */
package airtime.flow2

import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only AirtimePageEvents.OpenedPromoReward values.
 */
class OpenedPromoRewardFilterFlow(
    val upstream: Flow<*>
) : Flow<AirtimePageEvents.OpenedPromoReward> {

    override suspend fun collect(
        collector: FlowCollector<AirtimePageEvents.OpenedPromoReward>
    ) {
        upstream.collect(OpenedPromoRewardFilterCollector(collector))
    }

    class OpenedPromoRewardFilterCollector(
        val downstream: FlowCollector<AirtimePageEvents.OpenedPromoReward>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Non-matching values and null are skipped without error, and a skipped value emits
            // nothing downstream.
            if (value is AirtimePageEvents.OpenedPromoReward) {
                // Forwarding suspends until the downstream has handled the value.
                downstream.emit(value)
            }
        }
    }
}
