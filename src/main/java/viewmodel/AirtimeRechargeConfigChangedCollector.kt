/*
 * Wraps a downstream collector and passes it only AirtimeRechargeConfigChanged events; any other
 * emitted value is discarded without error.
 */
package viewmodel

import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import kotlinx.coroutines.flow.FlowCollector

class AirtimeRechargeConfigChangedCollector(
    val collector: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(event: Any) {
        if(event is WalletBuyAirtimeEvents.AirtimeRechargeConfigChanged)collector.emit(event)
    }
}
