/*
 * Narrows an untyped event flow to EditAccountEvents.Complete values. Each collect call collects
 * the upstream again, through a wrapper collector that passes matching values on and discards the
 * rest.
 */
package account.editaccount.events

import app.ephone.feature.account.state.editAccount.EditAccountEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterCompleteFlow(
    private val upstream: Flow<*>,
) : Flow<EditAccountEvents.Complete> {
    override suspend fun collect(
        collector: FlowCollector<EditAccountEvents.Complete>,
    ) = upstream.collect(FilterCompleteCollector(collector))

    private inner class FilterCompleteCollector<T>(
        private val downstream: FlowCollector<EditAccountEvents.Complete>,
    ) : FlowCollector<T> {
        override suspend fun emit(
            value: T,
        ) {
            // With no else branch, values of any other type are dropped silently: nothing is
            // emitted and no error is raised.
            when (value) {
                is EditAccountEvents.Complete -> downstream.emit(value)
            }
        }
    }
}
