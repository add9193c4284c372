/*
 * Maps the output of BuyForOthersFilterFlow to LogEventCommands by wrapping each downstream
 * collector in a BuyForOthersRequestedCollector.
 */
package app.airtime.flow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuyForOthersRequestedFlow(
    private val upstream: BuyForOthersFilterFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(BuyForOthersRequestedCollector(collector))
    }
}
