/*
 * Narrows an untyped stream to the two add-account outcome events, success and failure, and
 * forwards each one unchanged to the collector.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEntityEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import redux.Event

class RegistrationResultFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(RegistrationResultCollector(collector))
    }
    class RegistrationResultCollector<T>(
        private val downstream: FlowCollector<Any?>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Every value must be a redux Event, so null or any other type throws here.
            val event = value as Event
            // This when is a statement, so any other Event type matches no branch and is dropped.
            when (event) {
                is WalletEntityEvent.AddAccountSuccessful,
                is WalletEntityEvent.AddAccountFailed -> {
                    downstream.emit(value)
                }
            }
        }
    }
}
