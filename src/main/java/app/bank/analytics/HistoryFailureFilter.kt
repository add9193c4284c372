/*
 * Exposes a flow that, when collected, yields only transaction-history refresh failures from
 * upstream, filtered by HistoryFailureCollector.
 */
package app.bank.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoryFailureFilter(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(HistoryFailureCollector(collector))
    }
}
