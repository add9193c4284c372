/*
 * Forwards only TransferRequested events to the wrapped collector and silently drops every other
 * value, null included.
 */
package sendmoney.flow

import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import kotlinx.coroutines.flow.FlowCollector

/**
 * Downstream flow collector.
 *
 * @property downstream Downstream collector.
 */
class TransferRequestedCollector(
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value !is BankSendMoneyEvents.TransferRequested) return
        // The event is passed on unchanged as Any?, so receivers must cast it themselves.
        downstream.emit(value = value)
    }
}
