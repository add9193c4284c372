/*
 * Keeps only the Closed events from an upstream stream of dialer pad events. Each collect call
 * wraps the downstream collector and starts a new upstream collection, so nothing is shared
 * between collectors.
 */
package app.telsario.flow

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClosedEventFlow(
    private val upstream: Flow<FullDialerPadEvent>,
) : Flow<FullDialerPadEvent.Closed> {

    override suspend fun collect(collector: FlowCollector<FullDialerPadEvent.Closed>) {
        upstream.collect(ClosedEventCollector(collector))
    }

    private class ClosedEventCollector(
        private val collector: FlowCollector<FullDialerPadEvent.Closed>
    ) : FlowCollector<FullDialerPadEvent> {

        override suspend fun emit(value: FullDialerPadEvent) {
            // Any other event type is dropped silently, and the type check lets the value be
            // emitted as Closed without a cast.
            if (value is FullDialerPadEvent.Closed) {
                collector.emit(value)
            }
        }
    }
}
