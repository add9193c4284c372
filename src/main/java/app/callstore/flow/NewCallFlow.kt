/*
 * Passes on only new-call events from an untyped stream. Collecting it wraps the downstream
 * collector and collects the upstream through that wrapper.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewCallFlow(private val upstream: Flow<Any>) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(NewCallCollector(collector))
    }

    class NewCallCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // Values that are not NewCallAdded produce no emission, so downstream may see nothing
            // at all.
            when (value) {
                is CallStoreEvents.NewCallAdded -> {
                    downstream.emit(value)
                }

                else -> {

                }
            }
        }
    }
}
