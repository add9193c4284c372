/*
 * Narrows a stream of nullable CallStoreEvents to CallStoreEvents.Requests.CallSwapRequested:
 * collecting it collects the upstream through a private collector that passes on only values of
 * that type, unchanged.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CallSwapFilterFlow(
    private val upstream: Flow<CallStoreEvents?>
) : Flow<CallStoreEvents.Requests.CallSwapRequested> {

    override suspend fun collect(collector: FlowCollector<CallStoreEvents.Requests.CallSwapRequested>) {
        upstream.collect(CallSwapFilterCollector(collector))
    }

    private class CallSwapFilterCollector(
        private val collector: FlowCollector<CallStoreEvents.Requests.CallSwapRequested>
    ) : FlowCollector<CallStoreEvents?> {

        override suspend fun emit(value: CallStoreEvents?) {
            // Null and every other event are dropped without error; the is check smart-casts
            // value, so no explicit cast is needed.
            if (value is CallStoreEvents.Requests.CallSwapRequested) {
                collector.emit(value)
            }
        }
    }
}
