/*
 * Filters an upstream Boolean flow by wrapping each collector in SuccessFlagFilterCollector.
 */
package app.recording.eventflow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuccessFlagFilterFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {

    /**
     * Each collection creates its own filter and restarts the cold upstream.
     */
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ): Unit = upstream.collect(SuccessFlagFilterCollector(collector))
}
