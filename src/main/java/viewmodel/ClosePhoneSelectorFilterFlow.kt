package viewmodel

import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only ClosePhoneSelectorRequested events and silently drops every other upstream value,
 * null included.
 */
class ClosePhoneSelectorFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<WalletBuyAirtimeEvents.ClosePhoneSelectorRequested> {
    override suspend fun collect(collector: FlowCollector<WalletBuyAirtimeEvents.ClosePhoneSelectorRequested>) {
        upstream.collect(ClosePhoneSelectorFilterCollector(collector))
    }

    private class ClosePhoneSelectorFilterCollector(
        private val downstream: FlowCollector<WalletBuyAirtimeEvents.ClosePhoneSelectorRequested>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Other values are discarded without suspending, so downstream only sees the matching
            // events, in upstream order.
            if (value is WalletBuyAirtimeEvents.ClosePhoneSelectorRequested) {
                downstream.emit(value)
            }
        }
    }
}
