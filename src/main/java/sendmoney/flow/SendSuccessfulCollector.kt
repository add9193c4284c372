/*
 * Forwards only SendSuccessful events to the wrapped collector and quietly discards every other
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
class SendSuccessfulCollector(
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Non-matching values end here with no error, so the upstream flow continues.
        if (value !is BankSendMoneyEvents.SendSuccessful) return
        downstream.emit(value = value)
    }
}
