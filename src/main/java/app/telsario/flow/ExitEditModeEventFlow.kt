/*
 * Narrows an untyped upstream flow to FullDialerPadEvent.ExitEditMode values. collect routes the
 * upstream through ExitEditModeEventCollector, which type-checks each emitted value, passes
 * matches on and drops everything else, including null.
 */
package app.telsario.flow

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExitEditModeEventFlow(private val upstream: Flow<Any?>) : Flow<FullDialerPadEvent.ExitEditMode> {
    override suspend fun collect(collector: FlowCollector<FullDialerPadEvent.ExitEditMode>) {
        // Each call to collect collects the upstream again, so separate collectors share nothing.
        upstream.collect(ExitEditModeEventCollector(collector))
    }

    class ExitEditModeEventCollector(private val collector: FlowCollector<FullDialerPadEvent.ExitEditMode>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is FullDialerPadEvent.ExitEditMode) {
                collector.emit(value)
            }
        }
    }
}
