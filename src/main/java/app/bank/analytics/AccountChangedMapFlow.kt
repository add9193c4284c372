/*
 * Turns a flow of account lists into a flow of Unit ticks, reporting each list as an
 * AccountChanged event through onEvent first. Each collect call subscribes to the source anew,
 * wrapping the downstream collector in AccountChangedCollector.
 */
package app.bank.analytics

import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountChangedMapFlow<T : List<BankAccount>>(
    private val source: Flow<T>,
    private val onEvent: (BankEvents) -> Unit,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(
            AccountChangedCollector(
                collector = collector,
                onEvent = onEvent,
            )
        )
    }

    private class AccountChangedCollector<T : List<BankAccount>>(
        private val collector: FlowCollector<Unit>,
        private val onEvent: (BankEvents) -> Unit,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Runs before the downstream emit, so the event is reported even if the downstream
            // collector then throws.
            onEvent(BankEvents.AccountChanged(value))
            collector.emit(Unit)
        }
    }
}
