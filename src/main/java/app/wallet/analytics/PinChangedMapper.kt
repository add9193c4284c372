/*
 * Turns each value of a PinChangedFlow into an analytics LogEventCommand by collecting through
 * PinChangedMapperCollector.
 */
package app.wallet.analytics

import kotlinx.coroutines.flow.filterIsInstance
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PinChangedMapper(private val upstream: PinChangedFlow) : Flow<LogEventCommand> {
    override suspend fun collect(downstream: FlowCollector<LogEventCommand>) {
        // filterIsInstance<Any> drops nulls and widens elements to Any, the type the collector
        // accepts.
        return upstream.filterIsInstance<Any>().collect(PinChangedMapperCollector(downstream))
    }

}
