/*
 * Turns each upstream value, cast to BankEntityState, into its accounts' configId values joined by
 * commas. For example, ids a and b give "a,b".
 */
package app.bank.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankAccountsFlow(
    private val upstream: Flow<Any?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value ->
            collector.emit((value as BankEntityState).accounts.joinToString(",") { it.configId })
        }
    }
}
