package app.telsario.flow

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only Opened events; every other upstream value, including null, is dropped.
 */
class OpenedEventFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(OpenedEventCollector(collector))
    }

    class OpenedEventCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Kept events reach the collector in upstream order, and dropped ones are never seen.
            if (value is FullTelsaRioEvent.Opened) {
                collector.emit(value)
            }
        }
    }
}
