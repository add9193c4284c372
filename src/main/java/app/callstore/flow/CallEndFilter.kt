/*
 * Passes on only end-call requests from an untyped upstream flow and silently drops every other
 * value, null included, keeping the upstream order.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CallEndFilter(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream
            .collect(
                collector =
                    CallEndCollector(collector = collector),
            )
    }

    class CallEndCollector(
        private val collector: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The is-check both filters and smart-casts, so the downstream gets each matching
            // value unchanged.
            if (value is CallStoreEvents.Requests.CallEndRequested) {
                collector.emit(value = value)
            }
        }
    }
}
