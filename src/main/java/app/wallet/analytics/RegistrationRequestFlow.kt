/*
 * Passes on only registration-requested events from an untyped source stream, acting as a type
 * filter between the source and whoever collects this flow.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegistrationRequestFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(RegistrationRequestCollector(collector))
    }
    class RegistrationRequestCollector<T>(
        private val downstream: FlowCollector<Any?>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Null and all other values are skipped, and matching ones keep their order.
            if (value is WalletEvents.RegisterForWallet.RegistrationRequested) {
                downstream.emit(value)
            }
        }
    }
}
