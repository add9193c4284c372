/*
 * Narrows an untyped event stream to SetUserPreferredBank events; the collect method wraps the
 * caller's collector so only matching values reach it.
 */
package velnonix

import app.ephone.banking.core.state.selector.BankSelectorEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the SetUserPreferredBank events of the upstream flow.
 */
class SetUserPreferredBankFlow(private val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(SetUserPreferredBankCollector(collector))
    }

    private class SetUserPreferredBankCollector(private val collector: FlowCollector<Any>): FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // The runtime is check also admits subtypes, and the value is forwarded as Any without
            // a cast.
            when (value) {
                is BankSelectorEvents.SetUserPreferredBank -> {
                    collector.emit(value)
                }
            }
        }
    }
}
