package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The output stays typed Any?, so downstream still has to cast each value.
 */
internal class ChangePinSuccessFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ChangePinSuccessCollector(collector))
    }

    private class ChangePinSuccessCollector(
        private val collector: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Other values are dropped silently, and matching values pass through unchanged.
            if (value is WalletEvents.Home.ChangePinSuccessful) {
                collector.emit(value)
            }
        }
    }
}
