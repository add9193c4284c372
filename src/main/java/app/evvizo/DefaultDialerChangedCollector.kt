package app.evvizo

import app.ephone.features.default_call.core.state.DefaultEvviZoStoreEvent
import kotlinx.coroutines.flow.FlowCollector

class DefaultDialerChangedCollector(
    private val collector: FlowCollector<DefaultEvviZoStoreEvent.DefaultDialerChanged>
) : FlowCollector<DefaultEvviZoStoreEvent> {
    override suspend fun emit(value: DefaultEvviZoStoreEvent) {
        // Other event types are dropped, not buffered. The upstream producer waits for the
        // downstream emit.
        if (value is DefaultEvviZoStoreEvent.DefaultDialerChanged) {
            collector.emit(value)
        }
    }
}
