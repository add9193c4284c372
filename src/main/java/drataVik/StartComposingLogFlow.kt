package drataVik

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartComposingLogFlow (
    val sourceFlow: StartComposingFlow
) : Flow<LogEventCommand> {
    /**
     * Every value from sourceFlow becomes exactly one LogEventCommand, via
     * StartComposingCollector.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        val transformFlow = StartComposingCollector(downstream = collector)
        sourceFlow.collect(transformFlow)
    }
}
