/*
 * Turns an untyped source flow into BankAccountsLoaded events: collecting it collects the source
 * through a private emitter that wraps each value as an account list, one event per value, in
 * source order.
 */
package app.bank.analytics

import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.state.BankEntityEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Data flow for bank accounts loaded events.
 */
class BankAccountsLoadedFlow(
    private val source: Flow<Any?>
) : Flow<BankEntityEvent.BankAccountsLoaded> {

    override suspend fun collect(collector: FlowCollector<BankEntityEvent.BankAccountsLoaded>) {
        source.collect(BankAccountsLoadedEmitter(collector))
    }

    private class BankAccountsLoadedEmitter<T>(
        private val collector: FlowCollector<BankEntityEvent.BankAccountsLoaded>
    ) : FlowCollector<T> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: T) {
            // A non-list value throws ClassCastException here, which ends collection; the element
            // types are not checked at this point.
            collector.emit(BankEntityEvent.BankAccountsLoaded(value as List<BankAccount>))
        }
    }
}
