/*
 * Maps each upstream BankEntityState to whether its accounts are non-empty, emitting one Boolean
 * per state without deduplication.
 */
package app.bank.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountsNonEmptyFlow(@JvmField val upstream: Flow<BankEntityState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            collector.emit(it.accounts.isNotEmpty())
        }
    }
}
