/*
 * Exposes the upstream flow narrowed to SendSuccessful events by routing each collector through
 * SendSuccessfulCollector.
 */
package sendmoney.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Upstream flow filter.
 *
 * @property upstream Upstream flow.
 */
class SendSuccessfulFilter(
    val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Every call builds a new wrapper, so parallel collections keep no shared state.
        upstream.collect(SendSuccessfulCollector(downstream = collector))
    }
}
