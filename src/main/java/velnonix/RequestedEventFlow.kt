/*
 * Narrows an untyped event stream to Requested events, forwarding matches unchanged and in
 * upstream order to the caller's collector.
 */
package velnonix

import app.ephone.banking.core.state.selector.BankSelectorEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the Requested events of the upstream flow.
 */
class RequestedEventFlow(private val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Nothing is buffered: each upstream value is checked and, if it matches, forwarded before
        // the next one is taken.
        upstream.collect(RequestedEventCollector(collector))
    }

    private class RequestedEventCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            when (value) {
                is BankSelectorEvents.Requested -> {
                    collector.emit(value)
                }
            }
        }
    }
}
