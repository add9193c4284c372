/*
 * Forwards only CreditStoreEvents.LoadCreditsCompleted from an untyped upstream flow. collect
 * hands upstream a wrapping collector, and that collector emits to the caller just the values of
 * that type.
 */
package app.credit.events

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Filter for LoadCreditsCompleted
class LoadCreditsCompletedFilter(val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(LoadCreditsCompletedCollector(collector))
    }

    class LoadCreditsCompletedCollector(val downstream: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Anything from the upstream flow of another type is ignored here without error.
            if (value is CreditStoreEvents.LoadCreditsCompleted) {
                downstream.emit(value)
            }
        }
    }
}
