/*
 * Passes on only the thread Archive events from an untyped upstream flow. Each collect wraps the
 * downstream collector in a private collector that drops every other value.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArchiveEventsFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ArchiveEventsCollector(collector))
    }

    private class ArchiveEventsCollector(private val collector: FlowCollector<Any?>) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Any value that is not Archive, null included, is dropped without reaching the
            // downstream collector.
            if (value !is SmsEvents.ThreadEvents.ArchiveEvents.Archive) return
            collector.emit(value)
        }
    }
}
