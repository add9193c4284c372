/*
 * Adapts a flow of database call-log entry lists into a flow of SingleCallLog lists. Each collect
 * subscribes to the upstream through a private collector, which maps every emitted list with
 * toSingleCallLog and forwards it downstream.
 */
package calllogs.infrastructure

import app.calllog.model.SingleCallLog
import calllog.db.CallLogEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mappers.toSingleCallLog

class CallLogsFlow(
    private val upstream: Flow<List<CallLogEntry>>
) : Flow<List<SingleCallLog>> {

    override suspend fun collect(
        collector: FlowCollector<List<SingleCallLog>>
    ) {
        upstream.collect(
            CallLogsFlowCollector(collector)
        )
    }

    private class CallLogsFlowCollector(
        private val downstream: FlowCollector<List<SingleCallLog>>
    ) : FlowCollector<List<CallLogEntry>> {

        override suspend fun emit(
            value: List<CallLogEntry>
        ) {
            downstream.emit(value.map { toSingleCallLog(it) })
        }
    }
}
