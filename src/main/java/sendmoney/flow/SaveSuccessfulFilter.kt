/*
 * Narrows an untyped event stream to AddBankAccountToContactEvents.SaveSuccessful events and keeps
 * their upstream order.
 */
package sendmoney.flow

import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveSuccessfulFilter(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Non-matching events are skipped, and matches pass through as the same object, so
        // downstream code must cast them.
        upstream.collect { event ->
            if (event is BankSendMoneyEvents.AddBankAccountToContactEvents.SaveSuccessful) {
                collector.emit(event)
            }
        }
    }
}
