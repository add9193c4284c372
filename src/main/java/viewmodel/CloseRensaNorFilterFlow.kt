package viewmodel

import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only CloseRensaNorRequested events and silently drops every other upstream value,
 * null included.
 */
class CloseRensaNorFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<WalletBuyAirtimeEvents.CloseRensaNorRequested> {
    override suspend fun collect(collector: FlowCollector<WalletBuyAirtimeEvents.CloseRensaNorRequested>) {
        upstream.collect(CloseRensaNorFilterCollector(collector))
    }

    private class CloseRensaNorFilterCollector(
        private val downstream: FlowCollector<WalletBuyAirtimeEvents.CloseRensaNorRequested>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Other values are discarded without suspending, so downstream only sees the matching
            // events, in upstream order.
            if (value is WalletBuyAirtimeEvents.CloseRensaNorRequested) {
                downstream.emit(value)
            }
        }
    }
}
