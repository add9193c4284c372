/*
 * Passes on only the thread block Toggle events from an untyped upstream flow. Each collect wraps
 * the downstream collector in a collector that forwards matching values unchanged.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleEventsFlow(private val upstream: Flow<Any?>) :
    Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream
            .collect(
                ToggleEventsCollector(collector)
            )
    }

    private class ToggleEventsCollector(private val collector: FlowCollector<Any?>) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A value of any other type, or null, returns early and is never emitted downstream.
            if (value !is SmsEvents.ThreadEvents.BlockEvents.Toggle)
                return
            collector.emit(value)
        }
    }
}
