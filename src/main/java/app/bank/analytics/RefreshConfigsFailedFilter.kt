/*
 * Passes through only RefreshConfigsFailed events from the upstream flow and discards everything
 * else without error.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshConfigsFailedFilter(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(RefreshConfigsFailedCollector(collector))
    }

    class RefreshConfigsFailedCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Null and any other type fail this check and are skipped, so nothing downstream ever
            // sees them.
            if (value is BankEvents.RefreshConfigsFailed)
                collector.emit(value)
        }
    }
}
