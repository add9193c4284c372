/*
 * Narrows an untyped upstream flow to FullDialerPadEvent.Expanded values. Collecting it collects
 * the upstream through ExpandedEventCollector, which forwards only values of that type and ignores
 * the rest, null included.
 */
package app.telsario.flow

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpandedEventFlow(private val upstream: Flow<Any?>) : Flow<FullDialerPadEvent.Expanded> {
    override suspend fun collect(collector: FlowCollector<FullDialerPadEvent.Expanded>) {
        upstream.collect(ExpandedEventCollector(collector))
    }

    class ExpandedEventCollector(private val collector: FlowCollector<FullDialerPadEvent.Expanded>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The smart cast from this check lets the value be emitted as Expanded without an
            // explicit cast.
            if (value is FullDialerPadEvent.Expanded) {
                collector.emit(value)
            }
        }
    }
}
