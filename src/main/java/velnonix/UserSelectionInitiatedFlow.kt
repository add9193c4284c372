/*
 * Narrows an untyped event stream to UserSelectionInitiated events, collecting the upstream
 * through a private collector that forwards only those values.
 */
package velnonix

import app.ephone.banking.core.state.selector.BankSelectorEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the UserSelectionInitiated events of the upstream flow.
 */
class UserSelectionInitiatedFlow(private val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // The flow stays cold: nothing runs until collect is called, and each call collects the
        // upstream again.
        upstream.collect(UserSelectionInitiatedCollector(collector))
    }

    private class UserSelectionInitiatedCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            when (value) {
                is BankSelectorEvents.UserSelectionInitiated -> {
                    collector.emit(value)
                }
            }
        }
    }
}
