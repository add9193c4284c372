package app.telsario.flow

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold filter over upstream: each collect re-collects it and forwards only
 * DialerPadActionDispatched events.
 */
class DialerPadActionFlow(
    private val upstream: Flow<FullDialerPadEvent>,
) : Flow<FullDialerPadEvent.DialerPadActionDispatched> {

    override suspend fun collect(collector: FlowCollector<FullDialerPadEvent.DialerPadActionDispatched>) {
        upstream.collect(DialerPadActionCollector(collector))
    }

    private class DialerPadActionCollector(
        private val collector: FlowCollector<FullDialerPadEvent.DialerPadActionDispatched>
    ) : FlowCollector<FullDialerPadEvent> {

        override suspend fun emit(value: FullDialerPadEvent) {
            if (value is FullDialerPadEvent.DialerPadActionDispatched) {
                // Emission runs inside upstream's collect, so a slow downstream collector also
                // suspends the upstream.
                collector.emit(value)
            }
        }
    }
}
