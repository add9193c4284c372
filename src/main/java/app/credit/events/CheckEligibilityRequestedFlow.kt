/*
 * Wraps an upstream flow so that each collection passes its values through
 * CheckEligibilityRequestedCollector and yields LogEventCommand values.
 */
package app.credit.events

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CheckEligibilityRequestedFlow(
    private val upstream: Flow<Any?>
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(CheckEligibilityRequestedCollector(collector))
    }
}
