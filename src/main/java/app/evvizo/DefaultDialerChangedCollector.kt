/*
 * Forwards only DefaultDialerChanged events from a stream of DefaultCallStoreEvent values to the
 * wrapped collector, and drops all other events.
 */
package app.evvizo

import app.ephone.features.default_call.core.state.DefaultCallStoreEvent
import kotlinx.coroutines.flow.FlowCollector

class DefaultDialerChangedCollector(
    private val collector: FlowCollector<DefaultCallStoreEvent.DefaultDialerChanged>
) : FlowCollector<DefaultCallStoreEvent> {
    override suspend fun emit(value: DefaultCallStoreEvent) {
        // The smart cast narrows value to the type the wrapped collector accepts.
        if (value is DefaultCallStoreEvent.DefaultDialerChanged) {
            collector.emit(value)
        }
    }
}
