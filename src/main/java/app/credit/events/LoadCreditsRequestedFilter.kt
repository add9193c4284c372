/*
 * Filters an untyped event flow down to CreditStoreEvents.LoadCreditsRequested. The nested
 * collector sits between upstream and the caller's collector and emits only values of that type.
 */
package app.credit.events

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Filter for LoadCreditsRequested
class LoadCreditsRequestedFilter(val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(LoadCreditsRequestedCollector(collector))
    }

    class LoadCreditsRequestedCollector(val downstream: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Downstream suspension or exceptions propagate back through upstream.collect, because
            // emit is called inline.
            if (value is CreditStoreEvents.LoadCreditsRequested) {
                downstream.emit(value)
            }
        }
    }
}
