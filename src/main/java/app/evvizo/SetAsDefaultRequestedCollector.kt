package app.evvizo

import app.ephone.features.default_call.core.state.DefaultEvviZoStoreEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow collector that only emits [DefaultEvviZoStoreEvent.SetAsDefaultDialerRequested] event to downstream.
 */
class SetAsDefaultRequestedCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    /**
     * Only SetAsDefaultDialerRequested events pass through, unchanged and in upstream order. Null
     * and all other values are dropped.
     */
    override suspend fun emit(value: Any?) {
        if (value is DefaultEvviZoStoreEvent.SetAsDefaultDialerRequested) {
            downstream.emit(value)
        }
    }
}
