/*
 * Maps an InstanceFilterFlow's items to analytics log commands by collecting it through
 * UnlinkAccountMapCollector, with one command per upstream item.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlinkAccountMapFlow(private val upstream: InstanceFilterFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(UnlinkAccountMapCollector(collector))
    }
}
