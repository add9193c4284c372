/*
 * Filters upstream MakeCallEvents to Succeeded events only and re-emits each one unchanged and in
 * order; as with the other event filters, each collect starts a fresh upstream collection.
 */
package makecall

import app.ephone.call.core.state.makeCallStore.MakeCallEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SucceededEventFlow(
    private val upstream: Flow<MakeCallEvents>
) : Flow<MakeCallEvents.Succeeded> {
    override suspend fun collect(collector: FlowCollector<MakeCallEvents.Succeeded>) {
        upstream.collect { value ->
            if (value is MakeCallEvents.Succeeded) {
                collector.emit(value = value)
            }
        }
    }
}
