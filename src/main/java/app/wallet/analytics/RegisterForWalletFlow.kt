/*
 * Narrows an upstream flow to RegisterForWallet events; each collect call starts its own upstream
 * collection through a new RegisterForWalletCollector.
 */
package app.wallet.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegisterForWalletFlow(private val upstream: Flow<Any?>) : Flow<Any?> { // kotlinx.coroutines.flow.Flow
    override suspend fun collect(collector: FlowCollector<Any?>) { // kotlinx.coroutines.flow.FlowCollector
        upstream.collect(RegisterForWalletCollector(collector))
    }
}
