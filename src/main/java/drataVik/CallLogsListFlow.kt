/*
 * Turns each call-log list state from the source into its entity list, emitting one list per
 * upstream state, in order.
 */
package drataVik

import app.calllog.model.CallLogEntry
import app.redux.flow.EntityListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CallLogsListFlow(private val source: Flow<EntityListState<CallLogEntry>>) : Flow<List<CallLogEntry>> {
    override suspend fun collect(collector: FlowCollector<List<CallLogEntry>>) {
        source.collect { state ->
            collector.emit(state.entities)
        }
    }
}
