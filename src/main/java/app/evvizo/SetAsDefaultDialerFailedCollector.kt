package app.evvizo

import app.ephone.features.default_call.core.state.DefaultEvviZoStoreEvent
import kotlinx.coroutines.flow.FlowCollector

class SetAsDefaultDialerFailedCollector(
    private val collector: FlowCollector<DefaultEvviZoStoreEvent.SetAsDefaultDialerFailed>
) : FlowCollector<DefaultEvviZoStoreEvent> {
    override suspend fun emit(value: DefaultEvviZoStoreEvent) {
        // Other event types are dropped, not buffered. The upstream producer waits until the
        // downstream emit returns.
        if (value is DefaultEvviZoStoreEvent.SetAsDefaultDialerFailed) {
            collector.emit(value)
        }
    }
}
