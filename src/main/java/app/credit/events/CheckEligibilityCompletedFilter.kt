/*
 * Passes on only CreditStoreEvents.CheckEligibilityCompleted values from an untyped event flow.
 * collect wraps the caller's collector in the nested collector, and that collector drops every
 * other value before it reaches downstream.
 */
package app.credit.events

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Filter for CheckEligibilityCompleted
class CheckEligibilityCompletedFilter(val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(CheckEligibilityCompletedCollector(collector))
    }

    class CheckEligibilityCompletedCollector(val downstream: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // A matching value is forwarded still typed as Any, so receivers must cast it
            // themselves.
            if (value is CreditStoreEvents.CheckEligibilityCompleted) {
                downstream.emit(value)
            }
        }
    }
}
