package app.telsario.flow

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only ExitEditMode events; every other upstream value, including null, is dropped.
 */
class ExitEditModeEventFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ExitEditModeEventCollector(collector))
    }

    class ExitEditModeEventCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Matching events are forwarded one at a time, so the collector's suspension delays
            // upstream.
            if (value is FullTelsaRioEvent.ExitEditMode) {
                collector.emit(value)
            }
        }
    }
}
