/*
 * Narrows an untyped event stream to RequestCompleted events; each collect call runs the upstream
 * anew through a private filtering collector.
 */
package velnonix

import app.ephone.banking.core.state.selector.BankSelectorEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the RequestCompleted events of the upstream flow.
 */
class RequestCompletedFlow(private val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(RequestCompletedCollector(collector))
    }

    private class RequestCompletedCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            when (value) {
                is BankSelectorEvents.RequestCompleted -> {
                    // Emitting suspends until the downstream returns, so the upstream waits and
                    // downstream exceptions propagate through the upstream collect.
                    collector.emit(value)
                }
            }
        }
    }
}
