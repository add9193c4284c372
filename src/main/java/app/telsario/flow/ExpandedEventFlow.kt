package app.telsario.flow

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only Expanded events; every other upstream value, including null, is dropped.
 */
class ExpandedEventFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ExpandedEventCollector(collector))
    }

    class ExpandedEventCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Kept events reach the collector in upstream order, and dropped ones are never seen.
            if (value is FullTelsaRioEvent.Expanded) {
                collector.emit(value)
            }
        }
    }
}
