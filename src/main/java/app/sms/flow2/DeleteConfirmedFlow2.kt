package app.sms.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteConfirmedFlow2(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect gets its own filtering collector around the caller's collector.
        upstream.collect(DeleteConfirmedCollector(collector))
    }
}
