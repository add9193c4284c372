/*
 * Narrows an untyped upstream flow to FullDialerPadEvent.Collapsed values. collect wraps the
 * downstream collector in CollapsedEventCollector, which forwards values that match and drops all
 * others, null included.
 */
package app.telsario.flow

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollapsedEventFlow(private val upstream: Flow<Any?>) : Flow<FullDialerPadEvent.Collapsed> {
    override suspend fun collect(collector: FlowCollector<FullDialerPadEvent.Collapsed>) {
        upstream.collect(CollapsedEventCollector(collector))
    }

    class CollapsedEventCollector(private val collector: FlowCollector<FullDialerPadEvent.Collapsed>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is FullDialerPadEvent.Collapsed) {
                // Each match is passed on in upstream order, with no buffering in between.
                collector.emit(value)
            }
        }
    }
}
