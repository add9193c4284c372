/*
 * Yields only CreditStoreEvents.PageCloseRequested events from an untyped upstream flow. collect
 * routes every upstream value through the nested collector, which emits just the matching ones to
 * the caller.
 */
package app.credit.events

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Filter for PageCloseRequested
class PageCloseRequestedFilter(val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(PageCloseRequestedCollector(collector))
    }

    class PageCloseRequestedCollector(val downstream: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Every upstream value of another type is dropped, and the forwarded value keeps the
            // static type Any.
            if (value is CreditStoreEvents.PageCloseRequested) {
                downstream.emit(value)
            }
        }
    }
}
