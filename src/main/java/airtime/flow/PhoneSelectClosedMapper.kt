/*
 * Wraps a PhoneSelectClosedFlow so that collecting it passes each upstream value through
 * PhoneSelectClosedMapperCollector, producing log commands downstream.
 */
package airtime.flow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneSelectClosedMapper(
    private val upstream: PhoneSelectClosedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(PhoneSelectClosedMapperCollector(collector))
    }

}
