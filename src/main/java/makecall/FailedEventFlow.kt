/*
 * Passes on only the Failed events of an upstream MakeCallEvents flow, in arrival order, and drops
 * all other events; each collect starts its own upstream collection.
 */
package makecall

import app.ephone.call.core.state.makeCallStore.MakeCallEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FailedEventFlow(private val upstream: Flow<MakeCallEvents>) :
    Flow<MakeCallEvents.Failed> {
    override suspend fun collect(collector: FlowCollector<MakeCallEvents.Failed>) {
        upstream.collect { value ->
            if (value is MakeCallEvents.Failed) {
                collector.emit(value)
            }
        }
    }
}
