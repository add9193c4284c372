/*
 * Wraps an upstream flow so that each collection passes through RefreshBalanceFilterCollector,
 * which leaves only refresh-balance requests downstream.
 */
package app.wallet.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshBalanceFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(RefreshBalanceFilterCollector(collector))
    }

}
