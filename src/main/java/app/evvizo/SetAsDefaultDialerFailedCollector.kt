/*
 * Forwards only SetAsDefaultDialerFailed events from a stream of DefaultCallStoreEvent values to
 * the wrapped collector, and drops all other events.
 */
package app.evvizo

import app.ephone.features.default_call.core.state.DefaultCallStoreEvent
import kotlinx.coroutines.flow.FlowCollector

class SetAsDefaultDialerFailedCollector(
    private val collector: FlowCollector<DefaultCallStoreEvent.SetAsDefaultDialerFailed>
) : FlowCollector<DefaultCallStoreEvent> {
    override suspend fun emit(value: DefaultCallStoreEvent) {
        // The smart cast narrows value to the type the wrapped collector accepts.
        if (value is DefaultCallStoreEvent.SetAsDefaultDialerFailed) {
            collector.emit(value)
        }
    }
}
