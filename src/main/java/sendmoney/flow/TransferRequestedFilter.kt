/*
 * Exposes the upstream flow narrowed to TransferRequested events by wrapping the caller's
 * collector in TransferRequestedCollector.
 */
package sendmoney.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Upstream flow filter.
 *
 * @property upstream Upstream flow.
 */
class TransferRequestedFilter(
    val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Suspends until upstream completes, passing any exception on to the caller.
        upstream.collect(TransferRequestedCollector(downstream = collector))
    }
}
