/*
 * Filters an untyped upstream flow down to CallStoreEvents.Requests.CallAudioRouteChangeRequested
 * values and passes each match downstream unchanged. Each call to collect starts a new upstream
 * collection that sends every value through the type check in the inner collector.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only audio route change requests from the upstream flow.
 */
class AudioRouteRequestFlow(
    private val upstream : Flow<*>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(AudioRouteRequestCollector(collector))
    }

    private class AudioRouteRequestCollector(
        private val collector: FlowCollector<Any?>
    ) : FlowCollector<Any?>{
        override suspend fun emit(value: Any?) {
            // A skipped value, null included, emits nothing and does not end the upstream
            // collection.
            if(value !is CallStoreEvents.Requests.CallAudioRouteChangeRequested){
                return
            }

            collector.emit(value)
        }

    }
}
