/*
 * Passes on only the home-screen DismissError events from an untyped upstream flow, re-emitting
 * them unchanged and in order while dropping every other item, including nulls.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DismissErrorFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect { event ->
            if (event is WalletEvents.Home.DismissError) {
                collector.emit(event)
            }
        }
    }
}
