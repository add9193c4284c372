/*
 * Narrows an untyped event flow to CreditStoreEvents.CheckEligibilityRequested. Each collect call
 * collects the upstream through a fresh nested collector, which checks the type of each value and
 * silently discards anything that is not a match.
 */
package app.credit.events

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Filter for CheckEligibilityRequested
class CheckEligibilityRequestedFilter(val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(CheckEligibilityRequestedCollector(collector))
    }

    class CheckEligibilityRequestedCollector(val downstream: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Non-matching values cause no emission at all, so downstream sees gaps rather than
            // placeholders.
            if (value is CreditStoreEvents.CheckEligibilityRequested) {
                downstream.emit(value)
            }
        }
    }
}
