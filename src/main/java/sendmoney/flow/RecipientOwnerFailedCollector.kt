/*
 * Forwards only RecipientAccountOwnerFailed events to the wrapped collector and silently drops
 * every other value, including null.
 */
package sendmoney.flow

import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import kotlinx.coroutines.flow.FlowCollector

/**
 * Downstream flow collector.
 *
 * @property downstream Downstream collector.
 */
class RecipientOwnerFailedCollector(
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value !is BankSendMoneyEvents.RecipientAccountOwnerFailed) return
        // Suspends until the downstream collector has handled the event.
        downstream.emit(value = value)
    }
}
