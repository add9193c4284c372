/*
 * Passes only transaction-history refresh failures to the wrapped collector and drops every other
 * value, so downstream sees a filtered stream.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.FlowCollector

class HistoryFailureCollector<T>(
    private val upstream: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value) {
            is BankEvents.Home.RefreshTransactionHistoryFailed -> upstream.emit(value)
            else -> Unit
        }
    }
}
