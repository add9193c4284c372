/*
 * Feeds each upstream accounts map into a side-effect callback. The stream becomes a plain tick
 * for each item.
 */
package app.bank.analytics

import app.ephone.banking.core.domain.models.BankAccountOwnerCache
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Hands every accounts map to the callback as a CachedAccountsChanged event, then emits Unit.
class CachedAccountsFlow(
    private val upstream: Flow<Any>,
    private val transform: (BankEvents.CachedAccountsChanged) -> Unit,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect { item: Any ->
            @Suppress("UNCHECKED_CAST")
            val accounts = item as Map<String, BankAccountOwnerCache>
            // The callback runs before the emit, so downstream sees Unit only after the event has
            // been handled. A throw from the callback ends collection.
            transform(BankEvents.CachedAccountsChanged(accounts))
            collector.emit(Unit)
        }
    }
}
