/*
 * Passes only WalletEvents.Loaded values on to the wrapped collector; every other value, null
 * included, is dropped silently.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

class LoadedEventFilterCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is WalletEvents.Loaded) collector.emit(value)
    }
}
