/*
 * Filters the upstream down to BankEvents.LinkBankFailed events and passes each match on as the
 * same object. Every other value is dropped silently rather than failing the collection.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LinkBankFailedFlow(val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) = upstream.collect(LinkBankFailedCollector(collector))

    class LinkBankFailedCollector(
        val collector: FlowCollector<Any>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            if (value !is BankEvents.LinkBankFailed) {
                return
            }
            collector.emit(value)
        }
    }
}
