/*
 * Passes through only MissedCallDismissRequested values from the upstream flow, in their original
 * order, and silently drops every other value.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MissedCallDismissFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // A dropped value causes no emit and no error.
                if (value is CallStoreEvents.Requests.MissedCallDismissRequested) collector.emit(value)
            }
        })
    }
}
