/*
 * Filters an untyped event flow down to PinChanged events: collecting it collects the source once,
 * routing every value through Collector.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class PinChangedFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(Collector(collector))
    }

    // Forwards only PinChanged events downstream.
    public class Collector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A null value fails the is check, so nulls are dropped too.
            if (value is WalletEvents.LinkWallet.PinChanged) {
                downstream.emit(value)
            }
        }
    }
}
