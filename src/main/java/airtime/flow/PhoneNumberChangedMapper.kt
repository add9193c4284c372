/*
 * Turns each upstream value into an analytics log command by collecting the upstream flow through
 * a PhoneNumberChangedMapperCollector that wraps the downstream collector.
 */
package airtime.flow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberChangedMapper(
    private val upstream: Flow<Any>
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(PhoneNumberChangedMapperCollector(collector))
    }

}
