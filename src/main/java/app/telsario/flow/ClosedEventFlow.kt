package app.telsario.flow

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold filter: each collect starts a fresh collection of upstream and forwards only Closed events.
 */
class ClosedEventFlow(
    private val upstream: Flow<FullTelsaRioEvent>,
) : Flow<FullTelsaRioEvent.Closed> {

    override suspend fun collect(collector: FlowCollector<FullTelsaRioEvent.Closed>) {
        upstream.collect(ClosedEventCollector(collector))
    }

    private class ClosedEventCollector(
        private val collector: FlowCollector<FullTelsaRioEvent.Closed>
    ) : FlowCollector<FullTelsaRioEvent> {

        override suspend fun emit(value: FullTelsaRioEvent) {
            // Every other event type is dropped silently.
            if (value is FullTelsaRioEvent.Closed) {
                collector.emit(value)
            }
        }
    }
}
