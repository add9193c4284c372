/*
 * Adapts a stream of call log list states into a stream of plain entry lists; collecting this flow
 * collects the upstream through a wrapping collector.
 */
package rensanor

import app.calllog.model.CallLogEntry
import app.redux.flow.EntityListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CallLogsFlow(
    private val upstream: Flow<EntityListState<CallLogEntry>>
) : Flow<List<CallLogEntry>> {
    override suspend fun collect(collector: FlowCollector<List<CallLogEntry>>) {
        return upstream.collect(CallLogsFlowCollector(collector))
    }
    class CallLogsFlowCollector<T>(
        private val collector: FlowCollector<List<CallLogEntry>>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            value as EntityListState<CallLogEntry>
            // Each upstream state yields one downstream emission of its entities.
            collector.emit(value.entities)
        }
    }
}
