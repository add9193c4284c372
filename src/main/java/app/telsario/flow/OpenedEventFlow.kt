/*
 * Narrows an untyped upstream flow to FullDialerPadEvent.Opened values. collect wraps the
 * downstream in OpenedEventCollector, which forwards values that match and silently drops
 * non-matching or null values.
 */
package app.telsario.flow

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenedEventFlow(private val upstream: Flow<Any?>) : Flow<FullDialerPadEvent.Opened> {
    override suspend fun collect(collector: FlowCollector<FullDialerPadEvent.Opened>) {
        upstream.collect(OpenedEventCollector(collector))
    }

    /**
     * Exceptions thrown by the downstream emit are not caught, so they propagate back out through
     * the upstream collect.
     */
    class OpenedEventCollector(private val collector: FlowCollector<FullDialerPadEvent.Opened>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is FullDialerPadEvent.Opened) {
                collector.emit(value)
            }
        }
    }
}
