/*
 * Narrows an untyped event flow to EditAccountEvents.ProfileImageEvents.Removed values. Each
 * collect call collects the upstream again, through a wrapper collector that forwards matches and
 * drops the rest. MapRemovedFlow takes this flow as its upstream, and its cast depends on this
 * filtering.
 */
package account.editaccount.events

import app.ephone.feature.account.state.editAccount.EditAccountEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterRemovedFlow(
    private val upstream: Flow<*>,
) : Flow<EditAccountEvents.ProfileImageEvents.Removed> {
    override suspend fun collect(
        collector: FlowCollector<EditAccountEvents.ProfileImageEvents.Removed>,
    ) = upstream.collect(FilterRemovedCollector(collector))

    private inner class FilterRemovedCollector<T>(
        private val downstream: FlowCollector<EditAccountEvents.ProfileImageEvents.Removed>,
    ) : FlowCollector<T> {
        override suspend fun emit(
            value: T,
        ) {
            // Any value that is not a Removed instance is dropped here, because the when has no
            // else branch.
            when (value) {
                is EditAccountEvents.ProfileImageEvents.Removed -> downstream.emit(value)
            }
        }
    }
}
