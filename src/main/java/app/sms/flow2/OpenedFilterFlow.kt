package app.sms.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This flow passes on only Opened events from the upstream flow.
 */
class OpenedFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    /**
     * Upstream is re-collected on every collect call, through a new filter collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(OpenedFilterCollector(collector))
    }
}
