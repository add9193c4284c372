/*
 * Narrows an untyped event stream to ClearUserPreferredBank events by wrapping the caller's
 * collector in a filtering one and collecting the upstream through it.
 */
package velnonix

import app.ephone.banking.core.state.selector.BankSelectorEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the ClearUserPreferredBank events of the upstream flow.
 */
class ClearUserPreferredBankFlow(private val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ClearUserPreferredBankCollector(collector))
    }

    private class ClearUserPreferredBankCollector(private val collector: FlowCollector<Any>): FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // With no else branch, any other value is dropped silently and collection continues.
            when (value) {
                is BankSelectorEvents.ClearUserPreferredBank -> {
                    collector.emit(value)
                }
            }
        }
    }
}
