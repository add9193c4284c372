/*
 * Keeps only CreditStoreEvents.PageClosed values from an untyped event flow. collect wraps the
 * downstream collector so that upstream emissions of any other type never reach it.
 */
package app.credit.events

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Filter for PageClosed
class PageClosedFilter(val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(PageClosedCollector(collector))
    }

    class PageClosedCollector(val downstream: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Only exact instances or subtypes pass this is check, and everything else is skipped.
            if (value is CreditStoreEvents.PageClosed) {
                downstream.emit(value)
            }
        }
    }
}
