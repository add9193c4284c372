/*
 * Narrows an untyped upstream flow to ArrangementDialogDismissed events and forwards each match
 * unchanged; collecting it collects the upstream again through a new wrapping collector.
 */
package services.store

import app.ephone.services.application.ServiceManagerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArrangementDialogDismissedFilter(private val upstream: Flow<*>) :
    Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(DismissedCollector(collector))
    }

    class DismissedCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Other values are dropped without error, so matches keep their upstream order.
            if (value is ServiceManagerEvents.ArrangementDialogDismissed) downstream.emit(value)
        }
    }
}
