/*
 * Passes on only reject-with-SMS requests from an untyped upstream flow, dropping every other
 * value including null and keeping order; each call to collect collects the upstream again through
 * the nested collector.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RejectWithSmsFilter(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream
            .collect(
                collector =
                    RejectWithSmsCollector(collector = collector),
            )
    }

    class RejectWithSmsCollector(
        private val collector: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Matching values are forwarded as the same object, without any copy or conversion.
            if (value is CallStoreEvents.Requests.CallRejectWithSmsRequested) {
                collector.emit(value = value)
            }
        }
    }
}
