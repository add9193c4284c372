package app.evvizo

import app.ephone.features.default_call.core.state.DefaultCallStoreEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow collector that only emits [DefaultCallStoreEvent.SetAsDefaultDialerSucceeded] event to downstream.
 */
class SetAsDefaultSucceededCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    /**
     * Only SetAsDefaultDialerSucceeded events pass through, unchanged and in upstream order. Null
     * and all other values are dropped.
     */
    override suspend fun emit(value: Any?) {
        if (value is DefaultCallStoreEvent.SetAsDefaultDialerSucceeded) {
            downstream.emit(value)
        }
    }
}
