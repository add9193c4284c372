/*
 * Passes through only CallMergeRequested events from an untyped source. collect wraps the
 * downstream collector in CallMergeFilterCollector, whose emit forwards matching values and drops
 * all others.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CallMergeFilterFlow(val source: Flow<Any>) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        val filterFlow = CallMergeFilterCollector<Any>(collector)
        source.collect(filterFlow)
    }

    class CallMergeFilterCollector<T>(
        val downstream: FlowCollector<Any>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // With no else branch, a non-matching value leads to no emission and no error.
            when (value) {
                is CallStoreEvents.Requests.CallMergeRequested -> downstream.emit(value)
            }
        }
    }
}
