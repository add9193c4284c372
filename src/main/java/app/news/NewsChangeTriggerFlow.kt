/*
 * Turns each account state into the active account's id, or null when no account is active,
 * emitting once per source value.
 */
package app.news

import app.account.state.AccountState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewsChangeTriggerFlow(
    private val source: Flow<AccountState>,
): Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect {
            collector.emit(it.activeAccount.getOrNull()?.accountId)
        }
    }
}
