package app.telsario.flow

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only Expanded events; every other upstream value, including null, is dropped.
 */
class ExpandedEventFlow(private val upstream: Flow<Any?>) : Flow<FullTelsaRioEvent.Expanded> {
    override suspend fun collect(collector: FlowCollector<FullTelsaRioEvent.Expanded>) {
        upstream.collect(ExpandedEventCollector(collector))
    }

    class ExpandedEventCollector(private val collector: FlowCollector<FullTelsaRioEvent.Expanded>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Kept events reach the collector in upstream order, and dropped ones are never seen.
            if (value is FullTelsaRioEvent.Expanded) {
                collector.emit(value)
            }
        }
    }
}
