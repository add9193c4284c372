/*
 * Narrows an untyped upstream flow to PreferredServiceArrangementChanged events and forwards each
 * match unchanged through a wrapping collector that is created for each collect call.
 */
package services.store

import app.ephone.services.application.ServiceManagerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferredChangedFilter(private val upstream: Flow<*>) :
    Flow<Any?> {

    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        upstream.collect(PreferredChangedCollector(collector))
    }

    class PreferredChangedCollector<T>(private val downstream: FlowCollector<T>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Any other value is dropped without error, so matches keep their upstream order.
            if (value is ServiceManagerEvents.PreferredServiceArrangementChanged) downstream.emit(value)
        }
    }
}
