/*
 * Narrows an untyped event flow to EditAccountEvents.Initialize values. Each collect call collects
 * the upstream again, through a wrapper collector that forwards matching values in order and
 * discards the rest.
 */
package account.editaccount.events

import app.ephone.feature.account.state.editAccount.EditAccountEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterInitializeFlow(
    private val upstream: Flow<*>,
) : Flow<EditAccountEvents.Initialize> {
    override suspend fun collect(
        collector: FlowCollector<EditAccountEvents.Initialize>,
    ) = upstream.collect(FilterInitializeCollector(collector))

    private inner class FilterInitializeCollector<T>(
        private val downstream: FlowCollector<EditAccountEvents.Initialize>,
    ) : FlowCollector<T> {
        override suspend fun emit(
            value: T,
        ) {
            // Values of any other type fall through this when, which has no else branch, and are
            // dropped without an emission or an error.
            when (value) {
                is EditAccountEvents.Initialize -> downstream.emit(value)
            }
        }
    }
}
