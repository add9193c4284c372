/*
 * Filters untyped events to SendFailed by type-checking each upstream emission inside a wrapping
 * collector.
 */
package sendmoney.flow

import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the SendFailed events of the upstream flow.
class SendFailedFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SendFailedCollector(collector))
    }

    private class SendFailedCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
        /**
         * Non-matching values and null are discarded; matching ones are forwarded unchanged and in
         * upstream order.
         */
        override suspend fun emit(value: Any?) { if (value is BankSendMoneyEvents.SendFailed) downstream.emit(value) }
    }
}
