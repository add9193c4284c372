/*
 * Keeps only SwitchToPage events from an untyped upstream flow, checking each value as it is
 * emitted.
 */
package sendmoney.flow

import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchToPageFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SwitchToPageCollector(collector))
    }

    private class SwitchToPageCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
        /**
         * Anything else, null included, is skipped without error.
         */
        override suspend fun emit(value: Any?) { if (value is BankSendMoneyEvents.SwitchToPage) downstream.emit(value) }
    }
}
