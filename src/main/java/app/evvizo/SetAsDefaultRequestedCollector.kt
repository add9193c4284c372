package app.evvizo

import app.ephone.features.default_call.core.state.DefaultCallStoreEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow collector that only emits [DefaultCallStoreEvent.SetAsDefaultDialerRequested] event to downstream.
 */
class SetAsDefaultRequestedCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    /**
     * Only SetAsDefaultDialerRequested events pass through, unchanged and in upstream order. Null
     * and all other values are dropped.
     */
    override suspend fun emit(value: Any?) {
        if (value is DefaultCallStoreEvent.SetAsDefaultDialerRequested) {
            downstream.emit(value)
        }
    }
}
