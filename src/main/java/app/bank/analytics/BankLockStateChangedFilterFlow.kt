/*
 * Passes on only the upstream values that are BankEvents.BankLockStateChanged and drops all
 * others. Matching events reach the collector unchanged and in their original order.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankLockStateChangedFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            if (value is BankEvents.BankLockStateChanged) {
                collector.emit(value)
            }
        }
    }
}
