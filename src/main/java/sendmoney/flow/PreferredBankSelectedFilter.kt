/*
 * Narrows an untyped event stream to PreferredBankSelected events and keeps their upstream order.
 */
package sendmoney.flow

import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferredBankSelectedFilter(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Other events are dropped without notice; matches are still emitted typed as Any, so
        // downstream code must cast them.
        upstream.collect { event ->
            if (event is BankSendMoneyEvents.PreferredBankSelected) {
                collector.emit(event)
            }
        }
    }
}
