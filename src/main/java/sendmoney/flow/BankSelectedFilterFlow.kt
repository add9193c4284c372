/*
 * Filters an untyped event flow down to BankSelected events by wrapping the downstream collector
 * around upstream collection.
 */
package sendmoney.flow

import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents.AddBankAccountToContactEvents.BankSelected
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankSelectedFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(BankSelectedCollector(collector))
    }

    private class BankSelectedCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
        /**
         * Any other value, including null, is dropped silently and never reaches downstream.
         */
        override suspend fun emit(value: Any?) { if (value is BankSelected) downstream.emit(value) }
    }
}
