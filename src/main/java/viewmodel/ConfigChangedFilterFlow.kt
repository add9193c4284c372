/*
 * Wraps a stream of airtime events so that collectors receive only ConfigChanged events. Each call
 * to collect subscribes to the upstream through a private collector. That collector forwards
 * matching events to the downstream collector and discards the rest. Filtering happens lazily,
 * during each collection.
 */
package viewmodel

import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigChangedFilterFlow(private val upstream: Flow<WalletBuyAirtimeEvents>)
    : Flow<WalletBuyAirtimeEvents> {

    override suspend fun collect(downstream: FlowCollector<WalletBuyAirtimeEvents>) {
        // A new forwarding collector is created on every collection, so separate collectors share
        // no state.
        upstream.collect(ConfigChangedCollector(downstream))
    }

    /**
     * Accepts nullable events. Nulls and every other event are dropped silently.
     */
    private class ConfigChangedCollector(private val downstream: FlowCollector<WalletBuyAirtimeEvents>)
        : FlowCollector<WalletBuyAirtimeEvents?> {

        override suspend fun emit(value: WalletBuyAirtimeEvents?) {
            when (value) {
                is WalletBuyAirtimeEvents.ConfigChanged -> downstream.emit(value)
                else -> {}
            }
        }
    }
}
