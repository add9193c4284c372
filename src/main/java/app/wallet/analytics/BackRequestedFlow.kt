/*
 * Each collect call collects the upstream flow again and wraps the caller's collector in a
 * BackRequestedCollector for filtering.
 */
package app.wallet.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes through only BackRequested events.
class BackRequestedFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(BackRequestedCollector(collector))
    }
}
