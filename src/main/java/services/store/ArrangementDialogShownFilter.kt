/*
 * Narrows an untyped upstream flow to ArrangementDialogShown events and forwards each match
 * unchanged; each collect call collects the upstream again through a new wrapping collector.
 */
package services.store

import app.ephone.services.application.ServiceManagerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArrangementDialogShownFilter(private val upstream: Flow<*>) :
    Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ShownCollector(collector))
    }

    class ShownCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Non-matching values are dropped without error.
            if (value is ServiceManagerEvents.ArrangementDialogShown) downstream.emit(value)
        }
    }
}
