package app.telsario.flow

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold filter over upstream: each collect re-collects it and forwards only
 * TelsaRioActionDispatched events.
 */
class TelsaRioActionFlow(
    private val upstream: Flow<FullTelsaRioEvent>,
) : Flow<FullTelsaRioEvent.TelsaRioActionDispatched> {

    override suspend fun collect(collector: FlowCollector<FullTelsaRioEvent.TelsaRioActionDispatched>) {
        upstream.collect(TelsaRioActionCollector(collector))
    }

    private class TelsaRioActionCollector(
        private val collector: FlowCollector<FullTelsaRioEvent.TelsaRioActionDispatched>
    ) : FlowCollector<FullTelsaRioEvent> {

        override suspend fun emit(value: FullTelsaRioEvent) {
            if (value is FullTelsaRioEvent.TelsaRioActionDispatched) {
                // Emission runs inside upstream's collect, so a slow downstream collector also
                // suspends the upstream.
                collector.emit(value)
            }
        }
    }
}
