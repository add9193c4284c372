/*
 * Passes through only MissedCallRequested values from the upstream flow, keeping their order and
 * dropping all others without error.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MissedCallFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // The match is an is-check, so subtypes of MissedCallRequested also pass.
                if (value is CallStoreEvents.Requests.MissedCallRequested) collector.emit(value)
            }
        })
    }
}
