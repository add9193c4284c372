/*
 * Narrows a flow of arbitrary values to WalletEvents.Home.UnlinkAccountSuccessful events,
 * forwarding matches in upstream order and dropping everything else.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlinkAccountFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect {
            if(it is WalletEvents.Home.UnlinkAccountSuccessful) {
                // The matching value is emitted with its static type still Any.
                collector.emit(it)
            }
        }
    }
}
