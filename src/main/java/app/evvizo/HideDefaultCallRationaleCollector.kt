/*
 * Forwards only HideDefaultCallRationale events from a stream of DefaultCallStoreEvent values to
 * the wrapped collector, and drops all other events.
 */
package app.evvizo

import app.ephone.features.default_call.core.state.DefaultCallStoreEvent
import kotlinx.coroutines.flow.FlowCollector

class HideDefaultCallRationaleCollector(
    private val collector: FlowCollector<DefaultCallStoreEvent.HideDefaultCallRationale>
) : FlowCollector<DefaultCallStoreEvent> {
    override suspend fun emit(value: DefaultCallStoreEvent) {
        // The smart cast narrows value to the type the wrapped collector accepts.
        if (value is DefaultCallStoreEvent.HideDefaultCallRationale) {
            collector.emit(value)
        }
    }
}
