/*
 * Each collect wraps the downstream collector in a new ExpandedCollector and collects upstream
 * through it, so nothing runs until collected.
 */
package app.callstore.flow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpandedFlow(private val upstream: DialerPadExpandedFilterFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ExpandedCollector(collector))
    }
}
